// Stand-in for the database library's holder of the last database wrapper.
package database

import sqlite.SQLiteDatabaseWrapper

class DatabaseRefHolder(var database: SQLiteDatabaseWrapper? = null)
