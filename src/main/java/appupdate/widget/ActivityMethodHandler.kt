/*
 * Answers method-channel calls on behalf of the shared MainActivity, choosing a branch from the
 * constructor's kind. Kind 0 reports the installed version, checks the unknown-sources permission
 * or opens its settings screen, and passes an update file with its SHA-256 to UpdateInstaller. Any
 * other kind moves the task to the back or asks the launcher to pin a widget. Each call gets
 * exactly one reply through the MethodResult, and unknown names get notImplemented. Update
 * failures are logged and answered instead of thrown, while pin failures become false.
 */
package appupdate.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import app.home.support.UpdateInstaller
import com.example.login_test.MainActivity
import com.example.login_test.R
import channel.MethodResult
import channel.MethodCall
import channel.MethodCallHandler
import java.io.File

/**
 * Handles calls about app updates when [kind] is 0, otherwise calls about the activity and
 * pinning its home-screen widget.
 */
class ActivityMethodHandler(@JvmField val activity: MainActivity, @JvmField val kind: Int) : MethodCallHandler {
  /**
   * Dispatch is on kind first and call.method second, so a handler with a nonzero kind answers
   * only toBack and pin; installedBuild sent to it gets notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: MethodResult) {
    when (kind) {
      0 -> try {
        when (call.method) {
          "installedBuild" -> {
            // API 33 needs the PackageInfoFlags overload, and older levels use the deprecated
            // int-flag one. In both, 0 asks for no extra data.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              activity.packageManager.getPackageInfo(activity.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
              @Suppress("DEPRECATION")
              activity.packageManager.getPackageInfo(activity.packageName, 0)
            }
            result.success(
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode joins versionCodeMajor and versionCode, so it can exceed Int
                // range. Before API 28 only the int versionCode exists, and it is widened to Long
                // so the reply type stays the same.
                packageInfo.longVersionCode
              } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
              },
            )
          }
          "installedName" -> result.success(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              // versionName can be null, and orEmpty keeps the reply a non-null string.
              activity.packageManager.getPackageInfo(activity.packageName, PackageManager.PackageInfoFlags.of(0)).versionName
            } else {
              @Suppress("DEPRECATION")
              activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            }.orEmpty(),
          )
          "canInstall" -> result.success(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls(),
          )
          "allowInstalls" -> {
            // Below API 26 unknown-source installs are a global setting with no per-app screen, so
            // nothing is opened and canInstall already reports true there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              activity.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${activity.packageName}")),
              )
            }
            // true only means the settings screen was started; whether the user granted the
            // permission must be checked again with canInstall.
            result.success(true)
          }
          "install" -> result.success(UpdateInstaller.verifyAndInstall(activity, call.argument("path"), call.argument("sha256")))
          else -> result.notImplemented()
        }
      } catch (e: Exception) {
        android.util.Log.w("AppUpdate", "failed: ${call.method}", e)
        // install replies with the string "failed" and every other method with null, so the caller
        // still gets its single reply.
        result.success(if (call.method == "install") "failed" else null)
      }

      else -> if (call.method == "toBack") {
        activity.moveTaskToBack(true)
        result.success(true)
      } else if (call.method != "pin") {
        result.notImplemented()
      } else {
        val provider: String? = call.argument("provider")
        val light: String? = call.argument("light")
        val dark: String? = call.argument("dark")
        val ok = when {
          // Pinning needs API 26 and a provider class name; missing either gives false before any
          // image file is touched.
          Build.VERSION.SDK_INT < Build.VERSION_CODES.O || provider == null -> false
          else -> try {
            activity.getSystemService(AppWidgetManager::class.java)?.let { manager ->
              manager.isRequestPinAppWidgetSupported && run {
                val extras = Bundle()
                // A null or nonexistent path yields a null bitmap, and decodeFile also returns
                // null for a file it cannot decode.
                val lightBitmap = if (light == null || !File(light).exists()) {
                  null
                } else {
                  BitmapFactory.decodeFile(light)
                }
                val darkBitmap = if (dark == null || !File(dark).exists()) {
                  null
                } else {
                  BitmapFactory.decodeFile(dark)
                }
                // The custom preview is attached only when both bitmaps decoded; otherwise the
                // request goes out with empty extras.
                if (lightBitmap != null && darkBitmap != null) {
                  val previews = RemoteViews(activity.packageName, R.layout.canvas_widget)
                  previews.setImageViewBitmap(R.id.canvas_light, lightBitmap)
                  previews.setImageViewBitmap(R.id.canvas_dark, darkBitmap)
                  previews.setViewVisibility(R.id.canvas_gate, View.VISIBLE)
                  previews.setViewVisibility(R.id.canvas_image, View.GONE)
                  extras.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, previews)
                }
                // Class.forName throws for an unknown provider name, which the catch turns into
                // false. A true result only means the pin request was sent, not that the user
                // placed the widget.
                manager.requestPinAppWidget(ComponentName(activity, Class.forName(provider)), extras, null)
              }
            } ?: false
          } catch (e: Exception) {
            false
          }
        }
        result.success(ok)
      }
    }
  }
}
