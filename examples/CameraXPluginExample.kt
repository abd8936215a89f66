/*
 * Plays both the engine and Dart around the plug-in: after attaching it, main installs Dart-side
 * handlers on each class's pigeon_newInstance channel that note the first element of each
 * announcement, and send() posts argument lists on host channels and prints the reply. It walks
 * metering points, a focus metering action built over several calls, a Camera2CameraControl and a
 * recording Finalize event, then detaches to show announcements failing and host channels going
 * silent.
 */
import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.video.VideoRecordEvent
import camerax.CameraXPlugin
import camerax.pigeon.MeteringMode
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.InMemoryBinaryMessenger

private const val PREFIX = "dev.flutter.pigeon.camera_android_camerax."

// Plays the engine and Dart: attaches the plug-in to an in-memory messenger and sends it Dart's messages.
fun main() {
  val messenger = InMemoryBinaryMessenger()
  val binding = FlutterPlugin.FlutterPluginBinding(messenger)
  val plugin = CameraXPlugin()
  plugin.onAttachedToEngine(binding)
  val registrar = plugin.registrar!!
  // The registrar's codec writes any non-standard object as its instance identifier, adding it to
  // the instance manager if it is new, and reads identifiers back into instances.
  val codec = registrar.codec

  val announced = mutableListOf<Any?>()
  for (name in listOf("Camera2CameraControl", "FocusMeteringActionBuilder", "MeteringPoint",
      "VideoRecordEventFinalize")) {
    BasicMessageChannel(messenger, PREFIX + name + ".pigeon_newInstance", codec)
        .setMessageHandler { message, reply ->
          announced.add((message as List<*>)[0])
          reply.reply(listOf<Any?>())
        }
  }
  fun send(method: String, vararg args: Any?): Any? {
    var answer: Any? = null
    // answer is set only if a handler replies; with none, it stays null.
    BasicMessageChannel(messenger, PREFIX + method, codec).send(args.toList()) { answer = it }
    println("$method -> $answer")
    return answer
  }

  val point = MeteringPoint(0.5f, 0.5f, 0.15f)
  registrar.meteringPointApi.newInstance(point) { println("MeteringPoint announced: $it") }
  // The float size 0.15f widens to the Double 0.15000000596046448, which the reply carries as a
  // one-element list.
  send("MeteringPoint.getSize", point)

  val other = MeteringPoint(0.2f, 0.8f, 0.1f)
  send("FocusMeteringActionBuilder.pigeon_defaultConstructor", 1L, point)
  // Builder 2 gets point only in its AF list; after the two additions it builds AF [point, other],
  // AE [other], AWB [other, other] with auto-cancel off.
  send("FocusMeteringActionBuilder.withMode", 2L, point, MeteringMode.AF)
  val builder = registrar.instanceManager.getInstance<FocusMeteringAction.Builder>(2L)
  send("FocusMeteringActionBuilder.addPoint", builder, other)
  send("FocusMeteringActionBuilder.addPointWithMode", builder, other, MeteringMode.AWB)
  send("FocusMeteringActionBuilder.disableAutoCancel", builder)
  val action = (send("FocusMeteringActionBuilder.build", builder) as List<*>)[0] as FocusMeteringAction
  println("AF points: ${action.meteringPointsAf}")
  println("AE points: ${action.meteringPointsAe}")
  println("AWB points: ${action.meteringPointsAwb}")
  println("cancels itself: ${action.isAutoCancelEnabled}")

  val cameraControl = object : CameraControl {}
  val options = CaptureRequestOptions(mapOf(CaptureRequest.CONTROL_AE_LOCK to true))
  registrar.instanceManager.addHostCreatedInstance(cameraControl)
  registrar.instanceManager.addHostCreatedInstance(options)
  send("Camera2CameraControl.from", 3L, cameraControl)
  val control = registrar.instanceManager.getInstance<Camera2CameraControl>(3L)!!
  send("Camera2CameraControl.addCaptureRequestOptions", control, options)
  println("control's options: ${control.captureRequestOptions}")

  registrar.videoRecordEventFinalizeApi.newInstance(VideoRecordEvent.Finalize()) {
    println("VideoRecordEvent.Finalize announced: $it")
  }
  println("identifiers announced to Dart: $announced")

  plugin.onDetachedFromEngine(binding)
  registrar.meteringPointApi.newInstance(MeteringPoint(0f, 0f, 0.1f)) {
    println("after detach: ${it.exceptionOrNull()?.let { e -> (e as camerax.pigeon.PigeonError).code + ": " + e.message }}")
  }
  // With the handlers cleared, no reply comes and this prints null.
  send("MeteringPoint.getSize", point)
}
