// Stand-in for the transport runtime's event store, on Android's SQLite.
package X1

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

fun interface a_2 {
  fun g(): Long
}

/** Store settings: [d] is the maximum event age in milliseconds. */
class d_2(val d: Long)

class i_2(context: Context, val b: a_2, val d: d_2) {
  private val helper = object : SQLiteOpenHelper(context, "events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
      db.execSQL("CREATE TABLE events (transport_name TEXT, timestamp_ms INTEGER)")
      db.execSQL(
        "CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER," +
          " PRIMARY KEY (log_source, reason))"
      )
      db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
      db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(b.g()))
    }

    // Upgrades do nothing here, unlike the transport runtime, which migrates its schema.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
  }

  fun c(): SQLiteDatabase = helper.writableDatabase

  fun A(count: Int, reason: T1.c_2, logSource: String) = c().execSQL(
    "INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)" +
      " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
    arrayOf<Any>(logSource, reason.ordinal, count),
  )

  fun y(fn: (SQLiteDatabase) -> Any?): Any? {
    val db = c()
    // No retry on a locked database here, unlike the transport runtime's store.
    db.beginTransaction()
    try {
      return fn(db).also { db.setTransactionSuccessful() }
    } finally {
      db.endTransaction()
    }
  }

  companion object {
    fun D(cursor: Cursor, fn: (Cursor) -> Any?) = cursor.use(fn)
  }
}
