// Stand-in for the Firebase Auth plug-in's pigeon classes.
package Q5

import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.BasicMessageChannel
import java.io.Serializable

class u0_2

/** Phone credential args: verification id and code. */
class l0_2(val a: String, val b: String) : Serializable

object n_2 {
  val c = HashMap<String, Any?>()
  val d = HashMap<String, Any?>()
}

class t0_2(val a: ArrayList<Any?>, val b: BasicMessageChannel.Reply<Any?>) {
  fun a(error: M2.e_2) = b.reply(listOf(error.a, error.message, null))

  fun b(value: Any?) {
    a.add(0, value)
    b.reply(a)
  }
}

class m_2(val a: t0_2, kind: Int) : (Task<Any?>) -> Unit {
  override fun invoke(task: Task<Any?>) = if (task.b == null) a.b(task.a) else a.a(M2.d_2.L(task.b))
}
