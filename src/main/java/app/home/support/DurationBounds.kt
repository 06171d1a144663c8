package app.home.support

// Largest millisecond count whose raw form (millis shl 1) + 1 still fits in a Long
private const val MAX_MILLIS = Long.MAX_VALUE / 2

fun coerceMillis(millis: Long): Long = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)
