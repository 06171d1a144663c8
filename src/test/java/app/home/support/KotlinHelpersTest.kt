/*
 * Tests small helpers that mirror standard-library behaviour: durationOf and convertDuration
 * against Duration's raw value, enumEntries against an enum's entries list, forEachSafely running
 * data migrations, the database wrapper cache and DeviceOrientation naming. Each test builds its
 * own fakes, so no state is shared between tests.
 */
package app.home.support

import android.database.sqlite.SQLiteDatabase
import androidx.datastore.core.DataMigration
import database.DatabaseRefHolder
import datastore.InitializerApi
import fragment.Operation
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orientation.DeviceOrientation

@RunWith(RobolectricTestRunner::class)
class KotlinHelpersTest {
    // The standard library's own raw value, for comparison
    private fun raw(d: Duration) = Duration::class.java.getDeclaredField("rawValue").apply { isAccessible = true }.getLong(d)

    @Test
    fun durationOfGivesRawValueAndConvertSaturates() {
        for (unit in DurationUnit.entries) {
            // Each unit is tried at a small value, a large negative one and both Long extremes, so
            // the helper must agree with the library at ordinary values and where it saturates.
            for (v in longArrayOf(3, -5_000_000_000_000, Long.MAX_VALUE, Long.MIN_VALUE)) assertEquals(raw(v.toDuration(unit)), durationOf(v, unit))
            for (v in intArrayOf(-3, Int.MAX_VALUE)) assertEquals(raw(v.toDuration(unit)), durationOf(v, unit))
        }
        // Long.MAX_VALUE days is far beyond any finite duration and saturates to Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, durationOf(Long.MAX_VALUE, DurationUnit.DAYS))
        // Half of Long.MIN_VALUE days cannot fit in nanoseconds, so the conversion clamps to
        // Long.MIN_VALUE instead of wrapping around.
        assertEquals(Long.MIN_VALUE, convertDuration(Long.MIN_VALUE / 2, DurationUnit.DAYS, DurationUnit.NANOSECONDS))
    }

    @Test
    fun enumEntriesListsAndLooksUpByOrdinal() {
        // The helper takes a plain Enum array; its list must equal entries, put LANDSCAPE_LEFT at
        // index 2 and treat a constant of another enum as absent rather than matching it by
        // ordinal.
        val list = enumEntries(arrayOf<Enum<*>>(*DeviceOrientation.values()))
        assertEquals(DeviceOrientation.entries, list)
        assertEquals(2, list.indexOf(DeviceOrientation.LANDSCAPE_LEFT))
        assertFalse(list.contains(DurationUnit.NANOSECONDS))
        assertEquals(-1, list.lastIndexOf(DurationUnit.NANOSECONDS))
    }

    @Test
    fun forEachSafelyFoldsInOneUpdateThenCleansUp() {
        val log = mutableListOf<String>()
        val api = object : InitializerApi<Any?> {
            var data: Any? = "0"
            override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
                data = transform(data)
                log += "stored $data"
                return data
            }
        }
        // Fake migration that appends its name to the data and logs its cleanup, optionally
        // throwing from cleanUp.
        fun migration(name: String, applies: Boolean, failure: Throwable? = null) = object : DataMigration<Any?> {
            override suspend fun shouldMigrate(currentData: Any?) = applies
            override suspend fun migrate(currentData: Any?) = "$currentData$name"
            override suspend fun cleanUp() {
                log += "clean $name"
                failure?.let { throw it }
            }
        }
        val first = IOException()
        val second = IOException()
        // Migrations 1, 3 and 4 apply and 2 does not, so one update chains them from 0 to 0134,
        // and only the applied ones are cleaned up, even though 1 and 3 throw there.
        val migrations = listOf(migration("1", true, first), migration("2", false), migration("3", true, second), migration("4", true))
        // The first cleanup failure is rethrown and the later one is attached to it as suppressed.
        assertSame(first, assertThrows(IOException::class.java) { runBlocking { migrations.forEachSafely(api) } })
        assertEquals(listOf("stored 0134", "clean 1", "clean 3", "clean 4"), log)
        assertEquals(listOf(second), first.suppressed.toList())
    }

    @Test
    fun bailoutReusesWrapperForSameDatabaseOnly() {
        val holder = DatabaseRefHolder()
        val db = SQLiteDatabase.create(null)
        val other = SQLiteDatabase.create(null)
        // Calling again with the same database returns the cached wrapper; a different database
        // gets a new wrapper that replaces the holder's entry.
        val wrapper = DatabaseWrapperProvider.bailout(holder, db)
        assertSame(wrapper, DatabaseWrapperProvider.bailout(holder, db))
        val replaced = DatabaseWrapperProvider.bailout(holder, other)
        assertSame(other, replaced.delegate)
        assertSame(replaced, holder.database)
        db.close()
        other.close()
    }

    @Test
    fun baseIsValidThrowsAndOrientationsAreNamed() {
        // An Operation left at its defaults makes isValid throw NullPointerException.
        assertThrows(NullPointerException::class.java) { object : BaseOperation(Operation()) {}.isValid() }
        // orientationName gives each constant's name, listed here in declaration order.
        assertEquals(listOf("PORTRAIT_UP", "PORTRAIT_DOWN", "LANDSCAPE_LEFT", "LANDSCAPE_RIGHT"), DeviceOrientation.entries.map { it.orientationName() })
    }
}
