package app.home.support

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Converts a value between duration units via their TimeUnit counterparts
fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert saturates at Long.MIN_VALUE or Long.MAX_VALUE instead of overflowing.
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
