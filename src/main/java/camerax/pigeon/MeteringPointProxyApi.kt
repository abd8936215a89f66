/*
 * Reports a metering point's size to Dart, widening the float, so 0.25f is sent as 0.25.
 */
package camerax.pigeon

import androidx.camera.core.MeteringPoint

/** Answers the size of metering points. */
public class MeteringPointProxyApi(
  override val pigeonRegistrar: PigeonRegistrar
) : MeteringPointHostApi(pigeonRegistrar) {
  override fun getSize(pigeonInstanceArg: MeteringPoint): Double {
    return pigeonInstanceArg.size.toDouble()
  }
}
