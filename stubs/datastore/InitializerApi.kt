// Stand-in for the data store library's data-update interface, which the library keeps internal.
package datastore

interface InitializerApi<T> {
    suspend fun updateData(transform: suspend (T) -> T): T
}
