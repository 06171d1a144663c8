package channel

import android.content.Context
import android.net.Uri
import app.home.support.WidgetLauncher

/** Serves the home container's calls: "launch" opens the app at the deep link in "uri". */
class ResultListener(context: Context) : MethodCallHandler {
    private val context = context.applicationContext

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        if (call.method != "launch") return result.notImplemented()
        WidgetLauncher.launchFromWidget(context, Uri.parse(call.argument<String>("uri")))
        result.success(true)
    }
}
