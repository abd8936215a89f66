/*
 * Connects Camera2CameraControl objects on the Android host with Dart over Flutter message
 * channels, and subclasses do the camera work through the two abstract methods. Calls from Dart
 * reach the companion handlers through channels that setUp registers, and each is answered with a
 * success list or an error list from PigeonUtils. In the other direction, newInstance records a
 * host-made object in the registrar's instance manager and sends Dart its identifier, and
 * replyWithResult checks the answer.
 */
package camerax.pigeon

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraControl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

@Suppress("UNCHECKED_CAST")
public abstract class Camera2CameraControlHostApi(
  public open val pigeonRegistrar: PigeonRegistrar
) {
  /**
   * Called by handleFromCameraControl, which stores the returned object under the identifier Dart
   * sent.
   */
  public abstract fun fromCameraControl(cameraControl: CameraControl): Camera2CameraControl

  /**
   * Answers through callback, so the Dart reply goes out only once an implementation invokes it,
   * whether with success or failure.
   */
  public abstract fun addCaptureRequestOptions(pigeonInstanceArg: Camera2CameraControl, options:
      CaptureRequestOptions, callback: (Result<Unit>) -> Unit)

  public fun replyWithResult(
    callback: (Result<Unit>) -> Unit,
    channelName: String,
    response: Any?
  ) {
    // A list of more than one element carries an error as code, message and details; a shorter
    // list, empty included, means success; a non-list such as null means the channel gave no
    // answer.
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

  public fun newInstance(pigeonInstanceArg: Camera2CameraControl, callback: (Result<Unit>) -> Unit) {
    // While calls to Dart are ignored, the callback fails at once and nothing is sent.
    if (pigeonRegistrar.ignoreCallsToDart) {
      callback(
        Result.failure(
          PigeonError("ignore-calls-error",
          "Calls to Dart are being ignored.", "")))
      return
    }
    // A tracked object is already known to Dart, so it is not announced again.
    if (pigeonRegistrar.instanceManager.containsInstance(pigeonInstanceArg)) {
      callback(Result.success(Unit))
      return
    }
    val instanceIdentifier =
        pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeonInstanceArg)
    val binaryMessenger = pigeonRegistrar.binaryMessenger
    val codec = pigeonRegistrar.codec
    BasicMessageChannel<Any?>(binaryMessenger, 
        "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance", 
        codec).send(listOf<Any?>(instanceIdentifier)) {
      replyWithResult(
        callback,
        "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance",
        it)
    }
  }

  public companion object {
    public fun handleFromCameraControl(api: Camera2CameraControlHostApi, message: Any?, reply:
        BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val identifierArg = args[0] as Long
      val cameraControlArg = args[1] as CameraControl
      val wrapped: List<Any?> = try {
        // Storing the object under the identifier Dart chose lets later messages name it by that
        // number.
        api.pigeonRegistrar.instanceManager.addDartCreatedInstance(api.fromCameraControl(cameraControlArg), identifierArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    public fun handleAddCaptureRequestOptions(api: Camera2CameraControlHostApi, message: Any?,
        reply: BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as Camera2CameraControl
      val optionsArg = args[1] as CaptureRequestOptions
      // The reply waits for the implementation's callback: a failure becomes an error list and
      // success becomes a null result.
      api.addCaptureRequestOptions(pigeonInstanceArg, optionsArg) {
        if (it.isFailure) {
          reply.reply(PigeonUtils.wrapError(it.exceptionOrNull()!!))
        } else {
          reply.reply(PigeonUtils.wrapResult(null))
        }
      }
    }

    /**
     * Sets up an instance of `Camera2CameraControlHostApi` to handle messages through the
     * [binaryMessenger].
     */
    public fun setUp(binaryMessenger: BinaryMessenger,
        api: Camera2CameraControlHostApi?) {
      // A null api only removes handlers, so a new PigeonCodec is built when no registrar can
      // supply one, and each channel's handler is then set to null.
      val codec = api?.pigeonRegistrar?.codec ?: PigeonCodec()
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.from", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleFromCameraControl(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.addCaptureRequestOptions", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleAddCaptureRequestOptions(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
