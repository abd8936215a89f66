// Stand-in for CameraX's CaptureRequestOptions, a device's library that is not rebuilt here:
// capture request values keyed by CaptureRequest.Key.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;

import java.util.Map;

public final class CaptureRequestOptions {
     final Map<CaptureRequest.Key<?>, Object> options;

     public CaptureRequestOptions(final Map<CaptureRequest.Key<?>, Object> options) {
          this.options = Map.copyOf(options);
     }

     @SuppressWarnings("unchecked")
     public <T> T getCaptureRequestOption(final CaptureRequest.Key<T> key) {
          return (T) options.get(key);
     }

     @Override
     public String toString() {
          return options.toString();
     }
}
