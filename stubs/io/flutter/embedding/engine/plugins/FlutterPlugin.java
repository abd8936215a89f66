// Stand-in for the Flutter engine's plug-in interface, which no registry here serves: the engine
// attaches a plug-in with a binding that carries its messenger, and later detaches it.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
     void onAttachedToEngine(FlutterPluginBinding binding);

     void onDetachedFromEngine(FlutterPluginBinding binding);

     final class FlutterPluginBinding {
          private final BinaryMessenger binaryMessenger;

          public FlutterPluginBinding(final BinaryMessenger binaryMessenger) {
               this.binaryMessenger = binaryMessenger;
          }

          public BinaryMessenger getBinaryMessenger() {
               return binaryMessenger;
          }
     }
}
