/*
 * Serves Dart's Camera2CameraControl calls and turns the outcome of the control's future into a
 * Result for the reply.
 */
package camerax.pigeon

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraControl
import java.util.concurrent.ExecutionException

/** Wraps camera controls and adds capture request options to them. */
public class Camera2CameraControlProxyApi(
  override val pigeonRegistrar: PigeonRegistrar
) : Camera2CameraControlHostApi(pigeonRegistrar) {
  override fun fromCameraControl(cameraControl: CameraControl): Camera2CameraControl {
    return Camera2CameraControl.from(cameraControl)
  }

  override fun addCaptureRequestOptions(pigeonInstanceArg: Camera2CameraControl, options:
      CaptureRequestOptions, callback: (Result<Unit>) -> Unit) {
    val future = pigeonInstanceArg.addCaptureRequestOptions(options)
    // Runnable::run runs the listener on whatever thread completes the future, or at once if it is
    // already done.
    future.addListener({
      try {
        future.get()
        callback(Result.success(Unit))
      } catch (exception: ExecutionException) {
        // Passes on the control's own failure, not the ExecutionException wrapped around it.
        callback(Result.failure(exception.cause ?: exception))
      }
    }, Runnable::run)
  }
}
