// Stand-in for CameraX's settable future and surface output.
package R

class n_2 {
  var p: k0.i_2<Any?>? = null
}

class p_2 {
  var H: k0.i_2<Any?>? = null
}
