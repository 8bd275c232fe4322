// Stand-in for the transport runtime's store queries.
package U5

import android.database.sqlite.SQLiteDatabase

class m_2(kind: Int) : (SQLiteDatabase) -> Any? {
  override fun invoke(db: SQLiteDatabase) =
    X1.i_2.D(db.rawQuery("SELECT DISTINCT transport_name FROM events", null)) {
      val contexts = ArrayList<Q1.j>()
      // Contexts here hold only the name, without the transport runtime's priority and extras.
      while (it.moveToNext()) contexts.add(Q1.j(it.getString(0)))
      contexts
    }
}
