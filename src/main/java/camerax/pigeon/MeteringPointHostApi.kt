/*
 * Exposes one query on MeteringPoint objects to Dart, the point's size, and lets the host announce
 * new points to Dart. setUp binds the getSize channel to handleGetSize, which asks the abstract
 * getSize for the value. newInstance registers a host-made point in the registrar's instance
 * manager, sends its identifier and passes Dart's reply to replyWithResult.
 */
package camerax.pigeon

import androidx.camera.core.MeteringPoint
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

@Suppress("UNCHECKED_CAST")
public abstract class MeteringPointHostApi(
  public open val pigeonRegistrar: PigeonRegistrar
) {
  /** @return The size of this MeteringPoint. */
  public abstract fun getSize(pigeonInstanceArg: MeteringPoint): Double

  public fun replyWithResult(
    callback: (Result<Unit>) -> Unit,
    channelName: String,
    response: Any?
  ) {
    // An error reply is a list of more than one element, read as code, message and details; other
    // lists mean success, and a non-list reply means Dart could not be reached.
    val result: Result<Unit> = if (response is List<*>) {
      if (response.size > 1) {
        Result.failure(PigeonError(response[0] as String, response[1] as String,
            response[2] as String?))
      } else {
        Result.success(Unit)
      }
    } else {
      Result.failure(PigeonUtils.createConnectionError(channelName))
    }
    callback(result)
  }

  public fun newInstance(pigeonInstanceArg: MeteringPoint, callback: (Result<Unit>) -> Unit) {
    // Ignored calls fail straight away with ignore-calls-error.
    if (pigeonRegistrar.ignoreCallsToDart) {
      callback(
        Result.failure(
          PigeonError("ignore-calls-error",
          "Calls to Dart are being ignored.", "")))
      return
    }
    // Points Dart already knows about succeed without a message.
    if (pigeonRegistrar.instanceManager.containsInstance(pigeonInstanceArg)) {
      callback(Result.success(Unit))
      return
    }
    val instanceIdentifier =
        pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeonInstanceArg)
    val binaryMessenger = pigeonRegistrar.binaryMessenger
    val codec = pigeonRegistrar.codec
    BasicMessageChannel<Any?>(binaryMessenger, 
        "dev.flutter.pigeon.camera_android_camerax.MeteringPoint.pigeon_newInstance", 
        codec).send(listOf<Any?>(instanceIdentifier)) {
      replyWithResult(
        callback,
        "dev.flutter.pigeon.camera_android_camerax.MeteringPoint.pigeon_newInstance",
        it)
    }
  }

  public companion object {
    /**
     * The Double from getSize goes back as [size]; a throw becomes an error list.
     */
    public fun handleGetSize(api: MeteringPointHostApi, message: Any?, reply:
        BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as MeteringPoint
      val wrapped: List<Any?> = try {
        listOf(api.getSize(pigeonInstanceArg))
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Sets up an instance of `MeteringPointHostApi` to handle messages through the
     * [binaryMessenger].
     */
    public fun setUp(binaryMessenger: BinaryMessenger, api: MeteringPointHostApi?) {
      // A null api clears the handler, using a new PigeonCodec because no registrar exists.
      val codec = api?.pigeonRegistrar?.codec ?: PigeonCodec()
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.MeteringPoint.getSize", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleGetSize(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
