/*
 * Offers the downloaded update package at cacheDir/sme_update/update.apk to other apps by content
 * URI. getType, openFile and query all require the URI's last path segment to be "update.apk".
 * openFile and query also require the file to exist, so nothing is served until a download has put
 * it there.
 */
package com.example.login_test

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * A ContentProvider that serves exactly one file, the cached update.apk,
 * read-only. Any other path is reported as not found.
 */
class UpdateFileProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    private fun file(): File? {
        // There is no context before the provider is attached, and callers then treat the file as
        // absent.
        val ctx = context ?: return null
        return File(File(ctx.cacheDir, "sme_update"), "update.apk")
    }

    override fun getType(uri: Uri): String? = when (uri.lastPathSegment) {
        "update.apk" -> "application/vnd.android.package-archive"
        else -> null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val f = file() ?: throw FileNotFoundException(uri.toString())
        // The mode must be exactly "r"; "w", "rw" or "rwt" are rejected as not found.
        if (uri.lastPathSegment != "update.apk" || mode != "r" || !f.isFile) {
            throw FileNotFoundException(uri.toString())
        }
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        val f = file() ?: return null
        if (uri.lastPathSegment != "update.apk" || !f.isFile) return null
        // A null projection falls back to the display name and size, the two columns callers
        // usually ask for.
        val cols = projection?.toList()?.toTypedArray()
            ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        // Any column other than name or size gets a null value in the row.
        val values = cols.map { c ->
            when (c) {
                OpenableColumns.DISPLAY_NAME -> "SME-AIoT-update.apk"
                OpenableColumns.SIZE -> f.length()
                else -> null
            }
        }.toTypedArray()
        // The cursor always has exactly one row, built from the file's current length.
        return MatrixCursor(cols, 1).apply { addRow(values) }
    }

    // Writes are not supported.
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(
        uri: Uri, selection: String?, selectionArgs: Array<out String>?
    ): Int = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}
