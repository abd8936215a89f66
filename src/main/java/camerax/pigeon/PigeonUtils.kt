package camerax.pigeon

/** The reply lists of the channels: a one-element list for a result, an error triple for a failure. */
public object PigeonUtils {
  public fun createConnectionError(channelName: String): PigeonError {
    return PigeonError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
  }

  public fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  public fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is PigeonError) {
      listOf(exception.code, exception.message, exception.details)
    } else {
      listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause)
    }
  }
}
