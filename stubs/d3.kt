// Stand-in for Firebase's app registry.
package d3

class i_2(val a: String) {
  companion object {
    private val apps = HashMap<String, i_2>()

    fun g(name: String) = apps.getOrPut(name) { i_2(name) }
  }
}
