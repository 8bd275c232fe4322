// Stand-in for CameraX's resolution classes: size, strategy and selector.
package U

import java.io.Serializable

class c_2(val a: Int, val b: Int) : Serializable

class a_2 : Serializable {
  companion object {
    val c = a_2()
  }
}

/** A resolution selector: keeps the strategy, size and filter it is given. */
class b_2(val a: a_2, val b: c_2?, val c: Any?)
