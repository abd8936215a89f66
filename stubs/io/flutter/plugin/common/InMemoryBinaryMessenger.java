// Stand-in for the Flutter engine's side of the messaging, which is not rebuilt here: a message
// sent on a channel goes to the handler set on that channel and its reply comes back. With no
// handler, or a handler that throws, the reply is null.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class InMemoryBinaryMessenger implements BinaryMessenger {
     private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

     @Override
     public void send(final String channel, final ByteBuffer message, final BinaryReply callback) {
          final BinaryReply reply = callback == null ? answer -> { } : callback;
          final BinaryMessageHandler handler = handlers.get(channel);
          if (handler == null) {
               reply.reply(null);
               return;
          }
          try {
               handler.onMessage(message, reply);
          } catch (RuntimeException e) {
               reply.reply(null);
          }
     }

     @Override
     public void setMessageHandler(final String channel, final BinaryMessageHandler handler) {
          if (handler == null) {
               handlers.remove(channel);
          } else {
               handlers.put(channel, handler);
          }
     }
}
