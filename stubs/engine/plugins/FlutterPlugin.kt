// Stand-in for the engine host's plugin contract and the binding it hands to plugins.
package engine.plugins

import android.content.Context
import channel.BinaryMessenger

interface FlutterPlugin {
  fun onAttachedToEngine(binding: FlutterPluginBinding)
  fun onDetachedFromEngine(binding: FlutterPluginBinding)
}

class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)
