package camerax.pigeon

/** The metering modes that Dart names: auto exposure, auto focus and auto white balance. */
public enum class MeteringMode {
  AE,
  AF,
  AWB
}
