package app.home.support

import android.database.sqlite.SQLiteDatabase
import database.DatabaseRefHolder
import sqlite.SQLiteDatabaseWrapper

// Reuses the wrapper cached in the holder while it still wraps the same database
object DatabaseWrapperProvider {
    fun bailout(refHolder: DatabaseRefHolder, db: SQLiteDatabase): SQLiteDatabaseWrapper {
        // A cached wrapper around a different database is replaced, and the holder is updated.
        val cached = refHolder.database as SQLiteDatabaseWrapper?
        if (cached != null && cached.delegate == db) return cached
        val newWrapper = SQLiteDatabaseWrapper(db)
        refHolder.database = newWrapper
        return newWrapper
    }
}
