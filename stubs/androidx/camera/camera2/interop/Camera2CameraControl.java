// Stand-in for CameraX's Camera2CameraControl, a device's library that is not rebuilt here: the
// capture request options added to one camera control, merged in the order they come.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.CameraControl;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2CameraControl {
     private CaptureRequestOptions options = new CaptureRequestOptions(Map.of());

     public static Camera2CameraControl from(final CameraControl cameraControl) {
          return new Camera2CameraControl();
     }

     public ListenableFuture<Void> addCaptureRequestOptions(final CaptureRequestOptions added) {
          final Map<CaptureRequest.Key<?>, Object> merged = new LinkedHashMap<>(options.options);
          merged.putAll(added.options);
          options = new CaptureRequestOptions(merged);
          return Futures.immediateVoidFuture();
     }

     public CaptureRequestOptions getCaptureRequestOptions() {
          return options;
     }
}
