// Stand-in for CameraX's FocusMeteringAction, a device's library that is not rebuilt here: the
// points to focus (AF), expose (AE) and white-balance (AWB) on, and whether the action cancels
// itself.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FocusMeteringAction {
     public static final int FLAG_AF = 1;
     public static final int FLAG_AE = 1 << 1;
     public static final int FLAG_AWB = 1 << 2;

     private final List<MeteringPoint> pointsAf;
     private final List<MeteringPoint> pointsAe;
     private final List<MeteringPoint> pointsAwb;
     private final boolean autoCancel;

     FocusMeteringAction(final Builder builder) {
          pointsAf = new ArrayList<>(builder.pointsAf);
          pointsAe = new ArrayList<>(builder.pointsAe);
          pointsAwb = new ArrayList<>(builder.pointsAwb);
          autoCancel = builder.autoCancel;
     }

     public List<MeteringPoint> getMeteringPointsAf() {
          return pointsAf;
     }

     public List<MeteringPoint> getMeteringPointsAe() {
          return pointsAe;
     }

     public List<MeteringPoint> getMeteringPointsAwb() {
          return pointsAwb;
     }

     public boolean isAutoCancelEnabled() {
          return autoCancel;
     }

     public static final class Builder {
          final List<MeteringPoint> pointsAf = new ArrayList<>();
          final List<MeteringPoint> pointsAe = new ArrayList<>();
          final List<MeteringPoint> pointsAwb = new ArrayList<>();
          boolean autoCancel = true;

          public Builder(final MeteringPoint point) {
               this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
          }

          public Builder(final MeteringPoint point, final int flags) {
               addPoint(point, flags);
          }

          public Builder addPoint(final MeteringPoint point) {
               return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
          }

          /**
           * Unlike CameraX, which rejects a null point and flags outside FLAG_AF through FLAG_AF |
           * FLAG_AE | FLAG_AWB with IllegalArgumentException, this stub takes any value; flags of
           * 0 add the point to no list.
           */
          public Builder addPoint(final MeteringPoint point, final int flags) {
               if ((flags & FLAG_AF) != 0) {
                    pointsAf.add(point);
               }
               if ((flags & FLAG_AE) != 0) {
                    pointsAe.add(point);
               }
               if ((flags & FLAG_AWB) != 0) {
                    pointsAwb.add(point);
               }
               return this;
          }

          public Builder disableAutoCancel() {
               autoCancel = false;
               return this;
          }

          public FocusMeteringAction build() {
               return new FocusMeteringAction(this);
          }
     }
}
