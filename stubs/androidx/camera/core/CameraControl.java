// Stand-in for CameraX's CameraControl, a device's library that is not rebuilt here: the control
// of one camera.
package androidx.camera.core;

public interface CameraControl {
}
