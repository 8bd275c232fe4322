// Stand-in for Kotlin's Result as the maps plug-in passes it: a value or a failure.
package u6

/** Holds a value, or a failure when [a] is a Throwable. */
class g_2(val a: Any?)
