// Stand-in for a Kotlin function type.
package D5

fun interface a_2<P, R> {
  fun invoke(p: P): R
}
