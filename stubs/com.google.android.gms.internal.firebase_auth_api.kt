// Stand-in for Firebase Auth's sign-in backend: it answers each request from the request, with no network.
package com.google.android.gms.internal.firebase_auth_api

import com.google.android.gms.tasks.Task

object J_2 {
  fun a() = Unit
}

/** A request to finish a multi-factor sign-in: assertion, session id, pending credential. */
class j(val a: q3.r, val b: String?, val c: String?) {
  var d: Any? = null
  var e: q3.h_2? = null
  var f: String? = null

  fun e(tenantId: String?) {
    f = tenantId
  }
}

class a_2 {
  fun w(request: j) = Task<Any?>(listOfNotNull(request.a.a, request.b, request.f, request.c).joinToString(":"), null)
}
