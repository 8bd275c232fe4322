// Stand-in for Gson's reflection helper; hands on to Gson 2.12.0.
package a5

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object c_2 {
  const val a = "2.12.0"

  fun b(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
