// Stand-in for the Flutter engine's BinaryMessenger, which no registry here serves: sends byte
// messages on named channels and takes a handler for each channel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
     void send(String channel, ByteBuffer message, BinaryReply callback);

     void setMessageHandler(String channel, BinaryMessageHandler handler);

     interface BinaryMessageHandler {
          void onMessage(ByteBuffer message, BinaryReply reply);
     }

     interface BinaryReply {
          void reply(ByteBuffer reply);
     }
}
