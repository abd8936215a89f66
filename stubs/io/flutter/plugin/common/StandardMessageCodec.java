// Stand-in for the Flutter engine's StandardMessageCodec, which no registry here serves: writes
// null, booleans, ints, longs, doubles, strings, lists and maps as a type byte and their bytes.
// Subclasses carry more types through writeValue and readValueOfType.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes each value as a type byte followed by its bytes, recursing into list elements and map
 * keys and values, and reads them back the same way; subclasses add types by overriding writeValue
 * and readValueOfType.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
     private static final byte NULL = 0;
     private static final byte TRUE = 1;
     private static final byte FALSE = 2;
     private static final byte INT = 3;
     private static final byte LONG = 4;
     private static final byte DOUBLE = 6;
     private static final byte STRING = 7;
     private static final byte LIST = 12;
     private static final byte MAP = 13;

     @Override
     public ByteBuffer encodeMessage(final Object message) {
          if (message == null) {
               return null;
          }
          final ByteArrayOutputStream stream = new ByteArrayOutputStream();
          writeValue(stream, message);
          return ByteBuffer.wrap(stream.toByteArray());
     }

     @Override
     public Object decodeMessage(final ByteBuffer message) {
          return message == null ? null : readValue(message);
     }

     protected void writeValue(final ByteArrayOutputStream stream, final Object value) {
          if (value == null) {
               stream.write(NULL);
          } else if (value instanceof Boolean) {
               stream.write((Boolean) value ? TRUE : FALSE);
          } else if (value instanceof Integer) {
               stream.write(INT);
               // Numbers are written big-endian with no padding here, while Flutter's codec uses
               // native byte order and aligns doubles to eight bytes.
               writeInt(stream, (Integer) value);
          } else if (value instanceof Long) {
               stream.write(LONG);
               stream.writeBytes(ByteBuffer.allocate(8).putLong((Long) value).array());
          } else if (value instanceof Double) {
               stream.write(DOUBLE);
               stream.writeBytes(ByteBuffer.allocate(8).putDouble((Double) value).array());
          } else if (value instanceof String) {
               stream.write(STRING);
               final byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
               // Sizes are always four bytes here, unlike Flutter's one-, three- or five-byte
               // sizes.
               writeInt(stream, bytes.length);
               stream.writeBytes(bytes);
          } else if (value instanceof List) {
               stream.write(LIST);
               writeInt(stream, ((List<?>) value).size());
               for (final Object element : (List<?>) value) {
                    writeValue(stream, element);
               }
          } else if (value instanceof Map) {
               stream.write(MAP);
               writeInt(stream, ((Map<?, ?>) value).size());
               for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    writeValue(stream, entry.getKey());
                    writeValue(stream, entry.getValue());
               }
          } else {
               throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
          }
     }

     private static void writeInt(final ByteArrayOutputStream stream, final int value) {
          stream.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
     }

     protected final Object readValue(final ByteBuffer buffer) {
          return readValueOfType(buffer.get(), buffer);
     }

     protected Object readValueOfType(final byte type, final ByteBuffer buffer) {
          switch (type) {
               case NULL:
                    return null;
               case TRUE:
                    return true;
               case FALSE:
                    return false;
               case INT:
                    return buffer.getInt();
               case LONG:
                    return buffer.getLong();
               case DOUBLE:
                    return buffer.getDouble();
               case STRING: {
                    final byte[] bytes = new byte[buffer.getInt()];
                    buffer.get(bytes);
                    return new String(bytes, StandardCharsets.UTF_8);
               }
               case LIST: {
                    final int size = buffer.getInt();
                    final List<Object> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                         list.add(readValue(buffer));
                    }
                    return list;
               }
               case MAP: {
                    final int size = buffer.getInt();
                    final Map<Object, Object> map = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                         map.put(readValue(buffer), readValue(buffer));
                    }
                    return map;
               }
               default:
                    throw new IllegalArgumentException("Message corrupted");
          }
     }
}
