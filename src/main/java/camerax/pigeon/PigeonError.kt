package camerax.pigeon

/** An error that is sent to Dart, or received from it, as a code, a message and details. */
public class PigeonError(
  public val code: String,
  public override val message: String? = null,
  public val details: Any? = null
) : Throwable()
