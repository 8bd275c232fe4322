// Stand-in for the maps plug-in's pigeon reply and error.
package b6

fun interface y_2 {
  fun invoke(result: u6.g_2)
}

/** The error that Dart receives: code, message and details. */
class i_2(val a: String, message: String?, val b: Any?) : Throwable(message)
