// Stand-in for the Flutter engine's MessageCodec, which no registry here serves.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
     ByteBuffer encodeMessage(T message);

     T decodeMessage(ByteBuffer message);
}
