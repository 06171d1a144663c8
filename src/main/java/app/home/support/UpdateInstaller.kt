package app.home.support

import android.content.Intent
import android.net.Uri
import com.example.login_test.MainActivity
import java.io.File
import java.security.MessageDigest

/**
 * Verifies a downloaded APK against [expectedHash] and launches the system installer.
 *
 *  - The file must be update.apk inside our private sme_update cache subdir.
 *  - Its SHA-256 must match the expected hash; otherwise the file is deleted.
 *
 * Returns "failed" when an argument is missing, "bad_file" when the file is rejected,
 * and "started" once the installer has been launched.
 */
object UpdateInstaller {
    fun verifyAndInstall(activity: MainActivity, path: String?, expectedHash: String?): String {
        if (path == null || expectedHash == null) return "failed"
        val base = File(activity.cacheDir, "sme_update")
        val staged = File(path)
        // Canonical paths resolve links and "..", so only the exact update.apk inside the cache
        // subdir passes.
        if (!staged.isFile || staged.canonicalPath != File(base, "update.apk").canonicalPath) return "bad_file"
        val digest = MessageDigest.getInstance("SHA-256")
        staged.inputStream().use { input ->
            val buffer = ByteArray(65536)
            // Reads in 64 KiB chunks, so the whole APK is never held in memory at once.
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Lowercase hex with two digits per byte, so 32 bytes give 64 characters.
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        // Case is ignored, so an uppercase expected hash also matches.
        if (!actual.equals(expectedHash, ignoreCase = true)) {
            staged.delete()
            return "bad_file"
        }
        // The installer reads the file through this content URI, with read access granted by the
        // intent flag.
        val uri = Uri.parse("content://${activity.packageName}.update/update.apk")
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        return "started"
    }
}
