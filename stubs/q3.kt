// Stand-in for Firebase Auth's multi-factor assertions and credentials.
package q3

import com.google.firebase.auth.FirebaseAuth

abstract class r(val a: String)

class x_2(credential: t_2) : r("phone")

class A_2 : r("totp")

/** A phone credential: verification id and code. */
class t_2(val a: String, val b: String) {
  companion object {
    fun k(verificationId: String, code: String) = t_2(verificationId, code)
  }
}

class h_2(auth: FirebaseAuth)
