/*
 * Each test attaches a fresh CameraXPlugin to an in-memory messenger and plays Dart: send posts
 * arguments on a host channel and returns the reply, and dart answers the host's calls with a
 * fixed reply. The checks cover reply lists, instance manager contents, newInstance results and
 * what detaching leaves.
 */
package camerax

import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.video.VideoRecordEvent
import camerax.pigeon.MeteringMode
import camerax.pigeon.PigeonError
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.InMemoryBinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CameraXPluginTest {
  private val prefix = "dev.flutter.pigeon.camera_android_camerax."
  private val messenger = InMemoryBinaryMessenger()
  private val binding = FlutterPluginBinding(messenger)
  private val plugin = CameraXPlugin().apply { onAttachedToEngine(binding) }
  private val registrar = plugin.registrar!!
  private val point = MeteringPoint(0.5f, 0.5f, 0.25f)

  private fun send(channel: String, vararg args: Any?): Any? {
    var answer: Any? = null
    BasicMessageChannel(messenger, prefix + channel, registrar.codec).send(args.toList()) { answer = it }
    return answer
  }

  private fun dart(channel: String, reply: Any?) {
    BasicMessageChannel(messenger, prefix + channel, registrar.codec).setMessageHandler { _, r -> r.reply(reply) }
  }

  @Test
  fun meteringPointGetSize() {
    assertEquals(listOf(0.25), send("MeteringPoint.getSize", point))
  }

  @Test
  fun focusMeteringActionBuilderBuildsTheAction() {
    val other = MeteringPoint(0.1f, 0.1f, 0.1f)
    // The constructor replies [null] and stores Builder(point) under Dart's identifier 1.
    assertEquals(listOf(null), send("FocusMeteringActionBuilder.pigeon_defaultConstructor", 1L, point))
    send("FocusMeteringActionBuilder.withMode", 2L, point, MeteringMode.AE)
    val builder = registrar.instanceManager.getInstance<FocusMeteringAction.Builder>(2L)
    send("FocusMeteringActionBuilder.addPoint", builder, other)
    send("FocusMeteringActionBuilder.addPointWithMode", builder, other, MeteringMode.AWB)
    send("FocusMeteringActionBuilder.disableAutoCancel", builder)
    val action = (send("FocusMeteringActionBuilder.build", builder) as List<*>)[0] as FocusMeteringAction
    assertEquals(listOf(other), action.meteringPointsAf)
    // Traced: builder 2 starts with point in AE; addPoint puts other in all three lists, then AWB
    // adds other again, giving AF [other], AE [point, other], AWB [other, other].
    assertEquals(listOf(point, other), action.meteringPointsAe)
    assertEquals(listOf(other, other), action.meteringPointsAwb)
    assertEquals(false, action.isAutoCancelEnabled)
    // Builder 1 was never changed, so it still builds with auto-cancel on.
    assertEquals(true, registrar.instanceManager.getInstance<FocusMeteringAction.Builder>(1L)!!.build().isAutoCancelEnabled)
    val reused = send("FocusMeteringActionBuilder.pigeon_defaultConstructor", 1L, point) as List<*>
    // Identifier 1 is taken, so the instance manager's require throws IllegalArgumentException,
    // and the error reply's first element is that class's simple name.
    assertEquals("IllegalArgumentException", reused[0])
  }

  @Test
  fun camera2CameraControlAddsCaptureRequestOptions() {
    val options = CaptureRequestOptions(mapOf(CaptureRequest.CONTROL_AE_LOCK to true))
    // The anonymous CameraControl is not in the instance manager, so the codec adds it as a host
    // instance and reads it back to the same object.
    assertEquals(listOf(null), send("Camera2CameraControl.from", 7L, object : CameraControl {}))
    val control = registrar.instanceManager.getInstance<Camera2CameraControl>(7L)!!
    // The stub's future is already complete, so the callback replies [null] before send returns.
    assertEquals(listOf(null), send("Camera2CameraControl.addCaptureRequestOptions", control, options))
    assertEquals(true, control.captureRequestOptions.getCaptureRequestOption(CaptureRequest.CONTROL_AE_LOCK))
  }

  @Test
  fun newInstanceTellsDartOnceAndFailsOnDartErrors() {
    val results = mutableListOf<Result<Unit>>()
    for (name in listOf("Camera2CameraControl", "FocusMeteringActionBuilder", "MeteringPoint", "VideoRecordEventFinalize")) {
      dart("$name.pigeon_newInstance", listOf<Any?>())
    }
    registrar.camera2CameraControlApi.newInstance(Camera2CameraControl.from(object : CameraControl {})) { results.add(it) }
    registrar.focusMeteringActionBuilderApi.newInstance(FocusMeteringAction.Builder(point)) { results.add(it) }
    registrar.meteringPointApi.newInstance(point) { results.add(it) }
    registrar.videoRecordEventFinalizeApi.newInstance(VideoRecordEvent.Finalize()) { results.add(it) }
    dart("MeteringPoint.pigeon_newInstance", listOf("code", "message", "details"))
    // point was announced just above, so this call succeeds without reaching the failing handler,
    // giving the fifth success in the list.
    registrar.meteringPointApi.newInstance(point) { results.add(it) }
    assertEquals(List(5) { Result.success(Unit) }, results)
    val error = { results.last().exceptionOrNull() as PigeonError }
    registrar.meteringPointApi.newInstance(MeteringPoint(0f, 0f, 0f)) { results.add(it) }
    assertEquals("details", error().details)
    messenger.setMessageHandler(prefix + "MeteringPoint.pigeon_newInstance", null)
    // With Dart's handler removed, nothing replies and the result is a channel-error.
    registrar.meteringPointApi.newInstance(MeteringPoint(0f, 0f, 0f)) { results.add(it) }
    assertEquals("channel-error", error().code)
  }

  @Test
  fun detachClearsHandlersAndIgnoresCallsToDart() {
    plugin.onDetachedFromEngine(binding)
    // tearDown cleared the host handlers, so none of these calls gets a reply.
    assertNull(send("MeteringPoint.getSize", point))
    assertNull(send("FocusMeteringActionBuilder.build", 1L))
    assertNull(send("Camera2CameraControl.from", 7L, point))
    val fresh = MeteringPoint(0f, 0f, 0f)
    registrar.meteringPointApi.newInstance(fresh) {
      assertEquals("ignore-calls-error", (it.exceptionOrNull() as PigeonError).code)
    }
    // The ignored announcement leaves the new point out of the instance manager.
    assertEquals(false, registrar.instanceManager.containsInstance(fresh))
  }
}
