// Stand-in for the Firebase plug-ins' shared helpers.
package M2

import java.util.concurrent.Executor

/** The plug-in's error: code and message, as Dart receives them. */
class e_2(val a: String, message: String?) : Exception(message)

object d_2 {
  fun L(exception: Exception) = e_2(exception.javaClass.simpleName, exception.message)

  fun q() = Executor { it.run() }
}
