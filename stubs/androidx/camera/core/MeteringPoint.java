// Stand-in for CameraX's MeteringPoint, a device's library that is not rebuilt here: a point of
// the camera's view with the size of the area around it.
package androidx.camera.core;

public class MeteringPoint {
     private final float x;
     private final float y;
     private final float size;

     public MeteringPoint(final float x, final float y, final float size) {
          this.x = x;
          this.y = y;
          this.size = size;
     }

     public float getSize() {
          return size;
     }

     @Override
     public String toString() {
          return "MeteringPoint(" + x + ", " + y + ", size " + size + ")";
     }
}
