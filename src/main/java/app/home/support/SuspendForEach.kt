package app.home.support

import androidx.datastore.core.DataMigration
import datastore.InitializerApi

// Runs the migrations through [api], then every collected clean-up step; the first
// clean-up failure is rethrown with later ones attached as suppressed exceptions.
suspend fun <T> List<DataMigration<T>>.forEachSafely(api: InitializerApi<T>) {
    val cleanUps = ArrayList<suspend () -> Unit>()
    val migrations = this
    // All migrations run inside one updateData call, and each one receives the previous one's
    // output.
    api.updateData { startingData ->
        migrations.fold(startingData) { data, migration ->
            if (migration.shouldMigrate(data)) {
                // Clean-up is queued only for migrations that applied, and it runs after the
                // update finishes.
                cleanUps.add { migration.cleanUp() }
                migration.migrate(data)
            } else {
                data
            }
        }
    }
    var failure: Throwable? = null
    // Every clean-up runs even if an earlier one throws.
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (e: Throwable) {
            val first = failure
            if (first == null) {
                failure = e
            } else {
                first.addSuppressed(e)
            }
        }
    }
    failure?.let { throw it }
}
