// Stand-in for Play services' preconditions.
package j2

object v_2 {
  fun <T> g(value: T?): T = value ?: throw NullPointerException("null reference")

  fun e(value: String?): String {
    require(!value.isNullOrEmpty()) { "Given String is empty or null" }
    return value
  }
}
