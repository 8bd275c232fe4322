/*
 * Checks each plug-in path with assertions over the in-process messenger that Example builds. The
 * paths are sends to Dart and how their replies reach a CallbackHolder, Dart creating instances,
 * resolveSignIn, several PigeonDispatcher kinds, the event store and attaching completers. JUnit
 * makes a new test object for each test, so each test gets its own Example and plugin.
 */
package camerax

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Its constructor always throws, which shows whether a construction path runs it.
 */
class Thrower { init { error("constructor ran") } }

@RunWith(RobolectricTestRunner::class)
class JobsTest {
  private val host = Example()
  private val selector = PIGEON + "ResolutionSelector.pigeon_defaultConstructor"

  @Test
  fun sendCaptureRequest() {
    val errors = ArrayList<PigeonError?>()
    val holder = CallbackHolder { errors.add(it.exceptionOrNull() as PigeonError?) }
    val api = host.plugin.host.captureRequest
    // No Dart handler is set yet, so the messenger answers null and the holder gets a
    // channel-error that names the channel.
    api.sendCaptureRequest(host.captureRequest(), holder)
    val sent = ArrayList<Any?>()
    host.channel(PIGEON + "CaptureRequest.pigeon_newInstance").setMessageHandler { message, reply ->
      sent.add(message)
      reply.reply(listOf("code", "message", "details"))
    }
    val request = host.captureRequest()
    // The handler always answers with an error, yet the repeated request gets success and adds no
    // new distinct message. So only the first two requests reach Dart.
    for (it in listOf(request, host.captureRequest(), request)) api.sendCaptureRequest(it, holder)
    host.plugin.host.registrar.ignoreCallsToDart = true
    api.sendCaptureRequest(host.captureRequest(), holder)
    assertEquals(2, sent.toSet().size)
    assertEquals(listOf("channel-error", "code", "code", null, "ignore-calls-error"), errors.map { it?.code })
    assertTrue(errors[0]!!.message!!.contains("CaptureRequest.pigeon_newInstance"))
    assertEquals("details", errors[1]!!.details)
  }

  @Test
  fun createInstancesFromDart() {
    // A one-element list holding null is the success reply.
    assertEquals(listOf(null), host.dart(PIGEON + "Listener.pigeon_defaultConstructor", listOf(1L)))
    assertEquals(listOf(null), host.dart(selector, listOf(2L, null, null, null)))
    val instances = host.plugin.host.registrar.instanceManager.instances
    assertTrue(instances[1L] is ListenerImpl)
    assertSame(U.a_2.c, (instances[2L] as U.b_2).a)
    // Identifier 1 already holds the Listener, so the instance manager's require fails and the
    // reply starts with the exception's class name.
    assertEquals("IllegalArgumentException", host.dart(selector, listOf(1L, null, null, null))!![0])
  }

  @Test
  fun replyReportsToTheHolder() {
    val errors = ArrayList<Throwable?>()
    val dispatcher = PigeonDispatcher(CallbackHolder { errors.add(it.exceptionOrNull()) }, 29)
    // Only the null reply and the three-item list reach the callback; the one-element success list
    // adds nothing, so errors holds two.
    for (reply in listOf(listOf(null), null, listOf("code", "message", null))) dispatcher.reply(reply)
    assertEquals(2, errors.size)
    assertTrue(errors[0]!!.message!!.contains("CaptureRequest.pigeon_newInstance"))
    assertEquals("code", (errors[1] as PigeonError).code)
  }

  @Test
  fun resolveSignIn() {
    Q5.n_2.c["resolver"] = r3.i_2(r3.h_2("session"), "app", null)
    Q5.n_2.c["empty"] = r3.i_2(r3.h_2(""), "app", null)
    Q5.n_2.d["totp"] = q3.A_2()
    Q5.n_2.d["other"] = object : q3.r("other") {}
    fun resolve(vararg args: Any?) = host.dart(RESOLVE_SIGN_IN, arrayListOf(*args))!!
    // Phone arguments choose the phone factor; the result reads app name, factor and session, as
    // in app/phone:session.
    assertEquals(listOf("app/phone:session"), resolve("resolver", Q5.l0_2("id", "1"), "totp"))
    assertEquals(listOf("app/totp:session"), resolve("resolver", null, "totp"))
    assertEquals("Resolver not found", resolve("unknown", null, "totp")[1])
    // The handler's exception is not turned into a reply; it reaches the caller of dart.
    val other = assertThrows(IllegalArgumentException::class.java) { resolve("resolver", null, "other") }
    assertTrue(other.message!!.startsWith("multiFactorAssertion"))
    assertThrows(IllegalArgumentException::class.java) { resolve("empty", null, "totp") }
  }

  @Test
  fun snapshotFunctionFactoryAndConstructors() {
    val results = ArrayList<Any?>()
    for (bitmap in listOf(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), null)) {
      PigeonDispatcher(b6.y_2 { results.add(it.a) }, 0).onSnapshot(bitmap)
    }
    val png = results[0] as ByteArray
    assertEquals(listOf(4, 3), BitmapFactory.decodeByteArray(png, 0, png.size).run { listOf(width, height) })
    // A null bitmap gives a b6.i_2 error with the message Snapshot failure instead of bytes.
    assertEquals("Snapshot failure", (results[1] as b6.i_2).a)

    val future = c3.c_2<Any?>()
    assertSame(future, PigeonDispatcher(D5.a_2<Any?, Any?> { if (it == "input") future else null }, 0).apply("input"))

    val container = n.h1_2(d3.i_2.g("app"))
    val appCheck = io.flutter.plugins.firebase.appcheck.FlutterFirebaseAppRegistrar()
    assertEquals("app-check:app", PigeonDispatcher(appCheck, 12).create(container))
    assertEquals("storage:app", PigeonDispatcher(com.google.firebase.storage.StorageRegistrar(), 13).create(container))

    assertTrue(PigeonDispatcher(StringBuilder::class.java.getConstructor(), 22).construct() is StringBuilder)
    // Kind 22 runs the constructor, so Thrower's error surfaces as the cause of a
    // RuntimeException.
    val failed = assertThrows(RuntimeException::class.java) { PigeonDispatcher(Thrower::class.java.getConstructor(), 22).construct() }
    assertEquals("constructor ran", failed.cause!!.message)
    // Kind 23 makes a Thrower without running its constructor.
    assertTrue(PigeonDispatcher(Thrower::class.java, 23).construct() is Thrower)
    val hint = assertThrows(RuntimeException::class.java) { PigeonDispatcher(Class::class.java, 23).construct() }
    assertTrue(hint.message!!.contains("InstanceCreator"))
  }

  private fun query(store: X1.i_2, sql: String) = store.c().rawQuery(sql, null).use { it.moveToFirst(); it.getString(0) }

  @Test
  fun eventStore() {
    var now = 10000L
    // The clock reads now on each call, so setting now later moves the store's time.
    val store = host.store { now }
    val scheduler = W1.k_2()
    PigeonDispatcher(W1.j(store, scheduler), 20).d()
    assertEquals(listOf(listOf(Q1.j("a"), 1, false), listOf(Q1.j("b"), 1, false)), scheduler.a)
    // At 10000 with maximum age 3000, a@5000 and a@6999 fall before 7000 and are deleted; b@7000
    // stays.
    assertEquals(2, PigeonDispatcher(store, 18).d())
    store.c().execSQL("INSERT INTO events VALUES ('a', 1)")
    PigeonDispatcher(store, 18).d()
    store.A(1, T1.c_2.MESSAGE_TOO_OLD, "c")
    assertEquals("b", query(store, "SELECT transport_name FROM events"))
    val drops = (PigeonDispatcher(store, 17).d() as T1.a_2).b
    // a counts 3, the two old events plus the raw a@1 row; c counts the 1 that A recorded.
    assertEquals(setOf("a" to listOf(T1.c_2.MESSAGE_TOO_OLD to 3L), "c" to listOf(T1.c_2.MESSAGE_TOO_OLD to 1L)), drops.toSet())
    now = 20000
    PigeonDispatcher(W1.i_2(store), 19).d()
    assertEquals("0", query(store, "SELECT COUNT(*) FROM log_event_dropped"))
    // Kind 19 at 20000 clears the drop rows and records 20000 as the last upload time.
    assertEquals("20000", query(store, "SELECT last_metrics_upload_ms FROM global_log_event_state"))
  }

  @Test
  fun attachCompleters() {
    val completer = k0.i_2<Any?>()
    val future = R.n_2()
    val output = R.p_2()
    assertEquals("SettableFuture hashCode: ${future.hashCode()}", PigeonDispatcher(future, 14).k(completer))
    PigeonDispatcher(output, 15).k(completer)
    assertEquals(listOf(completer, completer), listOf(future.p, output.H))

    val session = H.I0_2()
    val tag = PigeonDispatcher(Y.P_2(), session).k(completer) as String
    assertEquals(completer.hashCode(), (session.b.g as H.w0_2).a["androidx.camera.video.VideoCapture.streamUpdate"])
    // The tag maps the streamUpdate key to the completer's hash and ends with that hash in hex.
    assertTrue(tag.endsWith("[0x${Integer.toHexString(completer.hashCode())}]"))
    val callback = session.b.a.single() as Y.L_2
    completer.c()
    // Cancelling runs the cancellation listener, which sets the callback's flag and removes it
    // from the session.
    assertEquals(listOf(true, 0), listOf(callback.a.get(), session.b.a.size))

    val queue = ArrayList<Runnable>()
    val source = b0.d_2 { queue.add(it) }
    val release = k0.i_2<Any?>()
    assertEquals("AudioSource-release", PigeonDispatcher(source, 25).k(release))
    // The source's executor only queues, so nothing is released until the queued task runs.
    assertFalse(source.b)
    queue.single().run()
    assertEquals(listOf(true, true), listOf(source.b, release.future.isDone))
  }
}
