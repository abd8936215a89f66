/*
 * Serves Dart's focus-metering builder calls, each creating or changing a
 * FocusMeteringAction.Builder that Dart refers to by identifier, until build returns the action.
 */
package camerax.pigeon

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint

/** Builds focus and metering actions, with each MeteringMode mapped to its FocusMeteringAction flag. */
public class FocusMeteringActionBuilderProxyApi(
  override val pigeonRegistrar: PigeonRegistrar
) : FocusMeteringActionBuilderHostApi(pigeonRegistrar) {
  /**
   * Without a mode, the point goes to the AF, AE and AWB lists at once, as with addPoint.
   */
  override fun createBuilder(point: MeteringPoint): FocusMeteringAction.Builder {
    return FocusMeteringAction.Builder(point)
  }

  override fun withMode(point: MeteringPoint, mode: MeteringMode): FocusMeteringAction.Builder {
    return FocusMeteringAction.Builder(point, flag(mode))
  }

  override fun addPoint(pigeonInstanceArg: FocusMeteringAction.Builder, point: MeteringPoint) {
    pigeonInstanceArg.addPoint(point)
  }

  override fun addPointWithMode(
    pigeonInstanceArg: FocusMeteringAction.Builder,
    point: MeteringPoint,
    mode: MeteringMode
  ) {
    pigeonInstanceArg.addPoint(point, flag(mode))
  }

  override fun disableAutoCancel(pigeonInstanceArg: FocusMeteringAction.Builder) {
    pigeonInstanceArg.disableAutoCancel()
  }

  override fun build(pigeonInstanceArg: FocusMeteringAction.Builder): FocusMeteringAction {
    return pigeonInstanceArg.build()
  }

  /**
   * The when covers every MeteringMode, so a new mode does not compile until it gets a flag; AWB,
   * for one, gives FLAG_AWB and puts the point in the AWB list only.
   */
  private fun flag(mode: MeteringMode): Int {
    return when (mode) {
      MeteringMode.AE -> FocusMeteringAction.FLAG_AE
      MeteringMode.AF -> FocusMeteringAction.FLAG_AF
      MeteringMode.AWB -> FocusMeteringAction.FLAG_AWB
    }
  }
}
