package camerax

/** An error with the code, message and details that cross the channel. */
class PigeonError(val code: String, override val message: String?, val details: Any?) : Throwable()
