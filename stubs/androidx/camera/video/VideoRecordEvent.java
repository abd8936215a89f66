// Stand-in for CameraX's VideoRecordEvent, a device's library that is not rebuilt here: Finalize
// is the event of a recording that has ended.
package androidx.camera.video;

public abstract class VideoRecordEvent {
     public static final class Finalize extends VideoRecordEvent {
     }
}
