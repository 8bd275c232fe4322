// Stand-in for Gson's object constructors; hands on to Gson 2.12.0.
package X4

import com.google.gson.internal.UnsafeAllocator

interface n_2<T> {
  fun b(): T
}

object s_2 {
  val a get() = this

  fun a(type: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(type)
}
