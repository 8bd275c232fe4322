// Stand-in for runtime helpers: the drop reader and the session config builder.
package H

import android.database.Cursor

/** Reads drop rows into the builder [c], grouped by log source in [b]. */
class d0_2(store: X1.i_2, val b: HashMap<Any?, Any?>, val c: G4.G_2, kind: Int) : (Cursor) -> Any? {
  override fun invoke(cursor: Cursor): Any? {
    while (cursor.moveToNext()) {
      @Suppress("UNCHECKED_CAST")
      val drops = b.getOrPut(cursor.getString(0)) { ArrayList<Any?>() } as ArrayList<Any?>
      drops.add(T1.c_2.entries[cursor.getInt(1)] to cursor.getLong(2))
    }
    for ((logSource, drops) in b) c.d!!.add(logSource to drops)
    return T1.a_2(c.c, c.d!!, c.e, c.b!!)
  }
}

class w0_2 {
  val a = HashMap<String, Any?>()
}

/** The session config builder: tag bundle [g] and capture callbacks [a]. */
class v0_2 {
  val g: Any = w0_2()
  val a = ArrayList<Any>()

  fun b(callback: Any) = a.add(callback)
}

class I0_2 {
  val b = v0_2()
}
