// Stand-in for the maps plug-in's reply helper.
package B3

object v0_2 {
  fun g(reply: b6.y_2, error: Throwable) = reply.invoke(u6.g_2(error))
}
