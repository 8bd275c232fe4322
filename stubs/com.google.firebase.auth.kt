// Stand-in for Firebase Auth's entry point.
package com.google.firebase.auth

/** Per app: tenant id [a], backend client [e], the pending credential [k] that a TOTP sign-in carries. */
class FirebaseAuth {
  var a: String? = null
  val e = com.google.android.gms.internal.firebase_auth_api.a_2()
  var k: String? = null

  companion object {
    private val instances = HashMap<d3.i_2, FirebaseAuth>()

    fun getInstance(app: d3.i_2) = instances.getOrPut(app) { FirebaseAuth() }
  }
}
