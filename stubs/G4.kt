// Stand-in for runtime helpers: the client metrics builder and a cancellation listener.
package G4

import java.util.concurrent.atomic.AtomicBoolean

/** Builds client metrics: app namespace, time window, drops by log source, global metrics. */
class G_2(kind: Int, flag: Boolean) {
  var b: String? = null
  var c: Any? = null
  var d: ArrayList<Any?>? = null
  var e: Any? = null
}

/** Marks [a] and takes the callback [c] out of [b]'s session config again. */
class h_2(val a: AtomicBoolean, val b: H.I0_2, val c: Y.L_2, kind: Int) : Runnable {
  override fun run() {
    a.set(true)
    b.b.a.remove(c)
  }
}
