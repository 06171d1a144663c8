// Stand-in for the SQLite library's wrapper around a framework database.
package sqlite

import android.database.sqlite.SQLiteDatabase

class SQLiteDatabaseWrapper(val delegate: SQLiteDatabase)
