// Stand-in for CameraX's audio source release.
package T5

class m_2(kind: Int, val b: b0.d_2, val c: k0.i_2<Any?>) : Runnable {
  override fun run() {
    b.b = true
    c.b(null)
  }
}
