package camerax

import camerax.pigeon.PigeonRegistrar
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** The plug-in that the Flutter engine loads: it answers Dart's camera messages while attached. */
public class CameraXPlugin : FlutterPlugin {
  public var registrar: PigeonRegistrar? = null
    private set

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    registrar = PigeonRegistrar(binding.binaryMessenger).also { it.setUp() }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    registrar?.let {
      it.tearDown()
      it.ignoreCallsToDart = true
    }
  }
}
