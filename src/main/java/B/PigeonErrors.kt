/*
 * Builds a PigeonError from code, message and details and passes it as Result.failure to the
 * callback, which arrives as Any? and is cast to a (Result<Unit>) -> Unit.
 */
package B

import camerax.PigeonError

/** The pigeon error helper: hands a failure to the Result callback of a send. */
object PigeonErrors {
  fun fail(code: String, message: String, details: Any?, apiName: String, callback: Any?) =
    fail(PigeonError(code, message, details), apiName, callback)

  @Suppress("UNCHECKED_CAST")
  fun fail(error: PigeonError, apiName: String, callback: Any?) =
    (callback as (Result<Unit>) -> Unit)(Result.failure(error))
}
