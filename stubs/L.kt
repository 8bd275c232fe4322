// Stand-in for the futures library's async function.
package L

interface a_2<I, O> {
  fun apply(o: I): c3.c_2<O>?
}
