// Stand-in for CameraX's video capture pieces.
package Y

import java.util.concurrent.atomic.AtomicBoolean

class P_2

class L_2(val a: AtomicBoolean, val b: k0.i_2<Any?>, val c: H.I0_2)
