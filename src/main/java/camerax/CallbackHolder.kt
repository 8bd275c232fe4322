/*
 * Carries the Result callback of one send to Dart; ResultCallbackHolder is only another name for
 * it.
 */
package camerax

/** Holds the Result callback of one send to Dart. */
class CallbackHolder(@JvmField val callback: (Result<Unit>) -> Unit)

typealias ResultCallbackHolder = CallbackHolder
