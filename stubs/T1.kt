// Stand-in for the transport runtime's client metrics.
package T1

enum class c_2 { MESSAGE_TOO_OLD }

/** Client metrics: time window, drops by log source, global metrics, app namespace. */
class a_2(val a: Any?, val b: List<Any?>, val c: Any?, val d: String)
