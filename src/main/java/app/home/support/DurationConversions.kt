package app.home.support

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Largest nanosecond count a duration can hold before switching to milliseconds
internal const val MAX_NANOS = 4611686018426999999L

// Raw duration value holding milliseconds: shifted left with the low bit set
fun durationOfMillis(normalMillis: Long): Long = (normalMillis shl 1) + 1L

/**
 * Seconds or finer always fit for an Int: Int.MAX_VALUE seconds is about 2.1e18 ns, under
 * MAX_NANOS.
 */
fun durationOf(duration: Int, unit: DurationUnit): Long {
    return if (unit <= DurationUnit.SECONDS) {
        convertDuration(duration.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    } else {
        durationOf(duration.toLong(), unit)
    }
}

fun durationOf(duration: Long, unit: DurationUnit): Long {
    val maxNanos = convertDuration(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    // In range, the value is stored as nanoseconds shifted left with the low bit clear, so 3
    // seconds gives 6_000_000_000.
    return if (duration in -maxNanos..maxNanos) {
        convertDuration(duration, unit, DurationUnit.NANOSECONDS) shl 1
    } else {
        // Values too large for nanoseconds fall back to the millisecond form.
        val targetUnit = DurationUnit.MILLISECONDS
        durationOfMillis(coerceMillis(targetUnit.toTimeUnit().convert(duration, unit.toTimeUnit())))
    }
}
