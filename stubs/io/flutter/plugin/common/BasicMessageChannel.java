// Stand-in for the Flutter engine's BasicMessageChannel, which no registry here serves: encodes
// messages with its codec and passes them through the messenger on its channel.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
     private final BinaryMessenger messenger;
     private final String name;
     private final MessageCodec<T> codec;

     public BasicMessageChannel(final BinaryMessenger messenger, final String name, final MessageCodec<T> codec) {
          this.messenger = messenger;
          this.name = name;
          this.codec = codec;
     }

     public void send(final T message, final Reply<T> callback) {
          messenger.send(name, codec.encodeMessage(message),
                    callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
     }

     public void setMessageHandler(final MessageHandler<T> handler) {
          messenger.setMessageHandler(name, handler == null ? null
                    : (message, reply) -> handler.onMessage(codec.decodeMessage(message),
                              answer -> reply.reply(codec.encodeMessage(answer))));
     }

     public interface MessageHandler<T> {
          void onMessage(T message, Reply<T> reply);
     }

     public interface Reply<T> {
          void reply(T reply);
     }
}
