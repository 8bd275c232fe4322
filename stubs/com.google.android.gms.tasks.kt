// Stand-in for Play services' tasks: a task that is already complete.
package com.google.android.gms.tasks

/** Holds the result [a], or the failure [b]. */
class Task<T>(val a: T?, val b: Exception?) {
  fun <R> continueWithTask(continuation: (Task<T>) -> Task<R>) = continuation(this)

  /**
   * Calls the listener at once on the caller's thread in this stub, unlike Play services, which
   * schedules it on the main thread.
   */
  fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
    listener(this)
    return this
  }
}
