/*
 * Lets the host announce VideoRecordEvent.Finalize objects to Dart; unlike the other host APIs it
 * has no abstract methods and sets up no channels, so it can be instantiated directly. newInstance
 * registers the event in the instance manager and sends its identifier, and replyWithResult turns
 * Dart's reply into a Result.
 */
package camerax.pigeon

import androidx.camera.video.VideoRecordEvent
import io.flutter.plugin.common.BasicMessageChannel

public open class VideoRecordEventFinalizeHostApi(
  public open val pigeonRegistrar: PigeonRegistrar
) {
  public fun replyWithResult(
    callback: (Result<Unit>) -> Unit,
    channelName: String,
    response: Any?
  ) {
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

  public fun newInstance(pigeonInstanceArg: VideoRecordEvent.Finalize, callback: (Result<Unit>) ->
      Unit) {
    // The ignore flag is checked first, so an ignored call leaves the instance manager untouched.
    if (pigeonRegistrar.ignoreCallsToDart) {
      callback(
        Result.failure(
          PigeonError("ignore-calls-error",
          "Calls to Dart are being ignored.", "")))
      return
    }
    // An event that is already tracked is reported as success without another message.
    if (pigeonRegistrar.instanceManager.containsInstance(pigeonInstanceArg)) {
      callback(Result.success(Unit))
      return
    }
    val instanceIdentifier =
        pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeonInstanceArg)
    val binaryMessenger = pigeonRegistrar.binaryMessenger
    val codec = pigeonRegistrar.codec
    BasicMessageChannel<Any?>(binaryMessenger, 
        "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance", 
        codec).send(listOf<Any?>(instanceIdentifier)) {
      replyWithResult(
        callback,
        "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance",
        it)
    }
  }
}
