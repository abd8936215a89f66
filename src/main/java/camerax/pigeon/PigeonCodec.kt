package camerax.pigeon

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Carries MeteringMode beside the standard types. With an instance manager, any other object is
 * written as its instance identifier, and identifiers are read back into their instances.
 */
public class PigeonCodec(private val instanceManager: PigeonInstanceManager? = null) :
    StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      INSTANCE -> instanceManager!!.getInstance<Any>(readValue(buffer) as Long)
      METERING_MODE -> MeteringMode.values()[readValue(buffer) as Int]
      else -> super.readValueOfType(type, buffer)
    }
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    if (value is MeteringMode) {
      stream.write(METERING_MODE.toInt())
      writeValue(stream, value.ordinal)
    } else if (instanceManager == null || value == null || value is Boolean || value is Number ||
        value is String || value is List<*> || value is Map<*, *>) {
      super.writeValue(stream, value)
    } else {
      stream.write(INSTANCE.toInt())
      writeValue(stream, instanceManager.getIdentifierForStrongReference(value)
          ?: instanceManager.addHostCreatedInstance(value))
    }
  }

  private companion object {
    const val INSTANCE: Byte = -128
    const val METERING_MODE: Byte = -127
  }
}
