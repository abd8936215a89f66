/*
 * Lets Dart build a FocusMeteringAction step by step on the Android host: Dart creates a builder
 * on the host, adjusts it through further messages that name it, then asks for the finished
 * action. A companion handler unpacks each incoming channel set up by setUp, calls the matching
 * abstract method and replies with a one-element list, or with an error list when the method
 * throws. Builders created for Dart are stored in the registrar's instance manager under
 * identifiers Dart chooses. newInstance announces builders made on the host, and replyWithResult
 * interprets Dart's answer.
 */
package camerax.pigeon

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

@Suppress("UNCHECKED_CAST")
public abstract class FocusMeteringActionBuilderHostApi(
  public open val pigeonRegistrar: PigeonRegistrar
) {
  /**
   * Backs the pigeon_defaultConstructor channel; the returned builder is stored under the
   * identifier that came with the message.
   */
  public abstract fun createBuilder(point: MeteringPoint): FocusMeteringAction.Builder

  /** Creates a builder for [point] with the given metering [mode]. */
  public abstract fun withMode(point: MeteringPoint, mode: MeteringMode):
      FocusMeteringAction.Builder

  /**
   * Changes the builder in place and returns nothing, so its handler answers with a list holding
   * only null.
   */
  public abstract fun addPoint(
    pigeonInstanceArg: FocusMeteringAction.Builder,
    point: MeteringPoint
  )

  public abstract fun addPointWithMode(
    pigeonInstanceArg: FocusMeteringAction.Builder,
    point: MeteringPoint,
    mode: MeteringMode
  )

  public abstract fun disableAutoCancel(pigeonInstanceArg: FocusMeteringAction.Builder)

  /**
   * The returned action is sent back to Dart as the single element of the reply list, so the codec
   * has to be able to encode it.
   */
  public abstract fun build(pigeonInstanceArg: FocusMeteringAction.Builder): FocusMeteringAction

  public fun replyWithResult(
    callback: (Result<Unit>) -> Unit,
    channelName: String,
    response: Any?
  ) {
    // Dart's answer takes one of three shapes: a list longer than one element is an error with
    // code, message and details; any shorter list is success; anything else, null included, is
    // treated as a connection failure for channelName.
    val result: Result<Unit> = if (response is List<*>) {
      if (response.size > 1) {
        Result.failure(PigeonError(response[0] as String, response[1] as String,
            response[2] as String?))
      } else {
        Result.success(Unit)
      }
    } else {
      Result.failure(PigeonUtils.createConnectionError(channelName))
    }
    callback(result)
  }

  public fun newInstance(pigeonInstanceArg: FocusMeteringAction.Builder, callback: (Result<Unit>)
      -> Unit) {
    // No message goes out while the registrar ignores calls to Dart; instead the caller gets an
    // ignore-calls-error failure.
    if (pigeonRegistrar.ignoreCallsToDart) {
      callback(
        Result.failure(
          PigeonError("ignore-calls-error",
          "Calls to Dart are being ignored.", "")))
      return
    }
    // A builder that is already tracked has an identifier Dart knows, so the call succeeds without
    // messaging.
    if (pigeonRegistrar.instanceManager.containsInstance(pigeonInstanceArg)) {
      callback(Result.success(Unit))
      return
    }
    // Here the instance manager hands out the identifier, the reverse of the Dart-created path
    // where Dart supplies it.
    val instanceIdentifier =
        pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeonInstanceArg)
    val binaryMessenger = pigeonRegistrar.binaryMessenger
    val codec = pigeonRegistrar.codec
    BasicMessageChannel<Any?>(binaryMessenger, 
        "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_newInstance", 
        codec).send(listOf<Any?>(instanceIdentifier)) {
      replyWithResult(
        callback,
        "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_newInstance",
        it)
    }
  }

  public companion object {
    /**
     * Expects [identifier, point]; for example, a message [7, point] stores the new builder under
     * 7 and replies [null], while any exception from createBuilder is turned into an error list
     * instead.
     */
    public fun handleDefaultConstructor(api: FocusMeteringActionBuilderHostApi, message: Any?,
        reply: BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val identifierArg = args[0] as Long
      val pointArg = args[1] as MeteringPoint
      val wrapped: List<Any?> = try {
        api.pigeonRegistrar.instanceManager.addDartCreatedInstance(api.
        createBuilder(pointArg), identifierArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Replies [action] on success; this handler does not remove the builder from the instance
     * manager, so Dart can still refer to it afterward.
     */
    public fun handleBuild(api: FocusMeteringActionBuilderHostApi, message: Any?, reply:
        BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as FocusMeteringAction.Builder
      val wrapped: List<Any?> = try {
        listOf(api.build(pigeonInstanceArg))
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Follows the same flow as handleDefaultConstructor, with a third argument, the mode, read
     * from index 2 and passed to withMode.
     */
    public fun handleWithMode(api: FocusMeteringActionBuilderHostApi, message: Any?, reply:
        BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val identifierArg = args[0] as Long
      val pointArg = args[1] as MeteringPoint
      val modeArg = args[2] as MeteringMode
      val wrapped: List<Any?> = try {
        api.pigeonRegistrar.instanceManager.addDartCreatedInstance(api.
        withMode(pointArg, modeArg), identifierArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * The codec has already turned the first argument into the builder object itself, so the
     * handler only forwards it with the point.
     */
    public fun handleAddPoint(api: FocusMeteringActionBuilderHostApi, message: Any?, reply:
        BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as FocusMeteringAction.Builder
      val pointArg = args[1] as MeteringPoint
      val wrapped: List<Any?> = try {
        api.addPoint(pigeonInstanceArg, pointArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Arguments are [builder, point, mode]; as in the other void handlers, success is answered
     * with [null].
     */
    public fun handleAddPointWithMode(api: FocusMeteringActionBuilderHostApi, message: Any?,
        reply: BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as FocusMeteringAction.Builder
      val pointArg = args[1] as MeteringPoint
      val modeArg = args[2] as MeteringMode
      val wrapped: List<Any?> = try {
        api.addPointWithMode(pigeonInstanceArg, pointArg, modeArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Only the builder is sent; the reply is [null] or an error list built from the thrown
     * exception.
     */
    public fun handleDisableAutoCancel(api: FocusMeteringActionBuilderHostApi, message: Any?,
        reply: BasicMessageChannel.Reply<Any?>) {
      val args = message as List<Any?>
      val pigeonInstanceArg = args[0] as FocusMeteringAction.Builder
      val wrapped: List<Any?> = try {
        api.disableAutoCancel(pigeonInstanceArg)
        listOf(null)
      } catch (exception: Throwable) {
        PigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }

    /**
     * Sets up an instance of `FocusMeteringActionBuilderHostApi` to handle messages through the
     * [binaryMessenger].
     */
    public fun setUp(binaryMessenger: BinaryMessenger,
        api: FocusMeteringActionBuilderHostApi?) {
      // Without an api there is no registrar, so a new PigeonCodec serves the channels, whose
      // handlers are then set to null.
      val codec = api?.pigeonRegistrar?.codec ?: PigeonCodec()
      run {
        // Each of the six channels below is bound to one handler when api is given and cleared
        // otherwise, so calling setUp again with null detaches all of them.
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleDefaultConstructor(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleWithMode(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleAddPoint(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleAddPointWithMode(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleDisableAutoCancel(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel =
            BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleBuild(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
