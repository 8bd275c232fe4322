// Stand-in for CameraX's audio source, a device.
package b0

import java.util.concurrent.Executor

/** An audio source that runs its work on [a]; [b] tells whether it is released. */
class d_2(val a: Executor) {
  var b = false
}
