// Stand-in for the data store library's migration and data-update interfaces.
package datastore

interface DataMigration {
    suspend fun shouldMigrate(currentData: Any?): Boolean

    suspend fun migrate(currentData: Any?): Any?

    suspend fun cleanUp()
}

interface InitializerApi {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
