// Stand-in for Firebase Auth's multi-factor resolver.
package r3

import com.google.android.gms.tasks.Task

class h_2(val b: String?)

/** A resolver: session, app name and options. */
class i_2(val b: h_2, val c: String, val e: Any?)

/** Turns the backend's answer into the sign-in result for the resolver's app. */
class c_2(val a: i_2, kind: Int) : (Task<Any?>) -> Task<Any?> {
  override fun invoke(task: Task<Any?>) = Task<Any?>(task.a?.let { "${a.c}/$it" }, task.b)
}
