// Stand-in for the transport runtime's uploaders and scheduler.
package W1

class i_2(val i: X1.i_2)

/** The device's job scheduler, as a plain stand-in: it keeps each request. */
class k_2 {
  val a = ArrayList<List<Any>>()

  fun a(context: Q1.j, attempt: Int, force: Boolean) {
    a.add(listOf(context, attempt, force))
  }
}

class j(val b: X1.i_2, val c: k_2)
