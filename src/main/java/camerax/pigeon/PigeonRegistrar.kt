package camerax.pigeon

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Holds what the host APIs share, the messenger, the instance manager and the codec, and sets
 * the handlers of the host APIs up on the messenger.
 */
public class PigeonRegistrar(public val binaryMessenger: BinaryMessenger) {
  public val instanceManager: PigeonInstanceManager = PigeonInstanceManager()
  public val codec: MessageCodec<Any?> = PigeonCodec(instanceManager)

  /** Set once the engine is gone: newInstance calls then fail instead of sending. */
  public var ignoreCallsToDart: Boolean = false

  public val camera2CameraControlApi: Camera2CameraControlHostApi = Camera2CameraControlProxyApi(this)
  public val focusMeteringActionBuilderApi: FocusMeteringActionBuilderHostApi =
      FocusMeteringActionBuilderProxyApi(this)
  public val meteringPointApi: MeteringPointHostApi = MeteringPointProxyApi(this)
  public val videoRecordEventFinalizeApi: VideoRecordEventFinalizeHostApi =
      VideoRecordEventFinalizeHostApi(this)

  public fun setUp() {
    Camera2CameraControlHostApi.setUp(binaryMessenger, camera2CameraControlApi)
    FocusMeteringActionBuilderHostApi.setUp(binaryMessenger, focusMeteringActionBuilderApi)
    MeteringPointHostApi.setUp(binaryMessenger, meteringPointApi)
  }

  public fun tearDown() {
    Camera2CameraControlHostApi.setUp(binaryMessenger, null)
    FocusMeteringActionBuilderHostApi.setUp(binaryMessenger, null)
    MeteringPointHostApi.setUp(binaryMessenger, null)
  }
}
