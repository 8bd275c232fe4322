/*
 * Runs the plug-in under Robolectric with Dart's side played in-process, and prints what each step
 * returns. Constructing the class builds one messenger and attaches the plugin to it, so later
 * dart calls and handlers set through channel all meet there and use the registrar's codec. run
 * then works through the camera proxy APIs, the instance manager, resolveSignIn, several
 * PigeonDispatcher kinds, the event store with its scheduler, and completers.
 */
package camerax

import android.content.ContentValues
import android.graphics.Bitmap
import android.hardware.camera2.CaptureRequest
import com.google.firebase.storage.StorageRegistrar
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.appcheck.FlutterFirebaseAppRegistrar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

const val PIGEON = "dev.flutter.pigeon.camera_android_camerax."
const val RESOLVE_SIGN_IN = "dev.flutter.pigeon.firebase_auth.MultiFactorResolverHostApi.resolveSignIn"

/** Does the host's part: the engine, Dart, the camera, the map, Firebase and the transport runtime. */
@RunWith(RobolectricTestRunner::class)
class Example {
  val messenger = I5.e_2()
  val plugin = CameraXPlugin().apply { onAttachedToEngine(messenger) }

  /**
   * Uses the registrar's serializing codec so both ends can decode each other. A second channel on
   * the same name replaces the first handler, because the messenger keeps one handler per name.
   */
  fun channel(name: String) = BasicMessageChannel(messenger, name, plugin.host.registrar.codec())

  /** Sends [message] on [name] as Dart does, and returns the reply. */
  fun dart(name: String, message: Any?): List<*>? {
    var answer: List<*>? = null
    // The messenger calls the handler and the reply inline, so answer is set before this returns;
    // a name with no handler leaves it null.
    channel(name).send(message) { answer = it as List<*>? }
    println("Dart sends ${name.substringAfterLast('.')} $message: ${answer?.take(2)}")
    return answer
  }

  fun captureRequest() = ReflectionHelpers.callConstructor(CaptureRequest::class.java)

  /** The event store with events of "a" at 5000 and 6999 and of "b" at 7000; maximum age 3000. */
  fun store(clock: X1.a_2 = X1.a_2 { 10000 }) = X1.i_2(RuntimeEnvironment.getApplication(), clock, X1.d_2(3000)).apply {
    for ((name, time) in listOf("a" to 5000, "a" to 6999, "b" to 7000)) {
      c().insert("events", null, ContentValues().apply { put("transport_name", name); put("timestamp_ms", time) })
    }
  }

  @Test
  fun run() {
    channel(PIGEON + "CaptureRequest.pigeon_newInstance").setMessageHandler { message, reply ->
      println("Dart gets CaptureRequest $message")
      reply.reply(listOf<Any?>())
    }
    repeat(2) { plugin.host.captureRequest.sendCaptureRequest(captureRequest(), CallbackHolder(::println)) }
    dart(PIGEON + "Listener.pigeon_defaultConstructor", listOf(1L))
    dart(PIGEON + "ResolutionSelector.pigeon_defaultConstructor", listOf(2L, null, null, null))
    // Identifier 2 was taken by the line before, so the instance manager's require fails and this
    // reply carries an IllegalArgumentException.
    dart(PIGEON + "ResolutionSelector.pigeon_defaultConstructor", listOf(2L, null, null, null))
    println("instances: ${plugin.host.registrar.instanceManager.instances}")
    Q5.n_2.c["resolver"] = r3.i_2(r3.h_2("session"), "[DEFAULT]", null)
    Q5.n_2.d["totp"] = q3.A_2()
    // The message names Q5.n_2 keys. Phone arguments pick the phone factor and null picks the
    // stored TOTP assertion.
    for (args in listOf(Q5.l0_2("verification", "654321"), null)) dart(RESOLVE_SIGN_IN, arrayListOf("resolver", args, "totp"))
    dart(RESOLVE_SIGN_IN, arrayListOf("unknown", null, "totp"))

    for (bitmap in listOf(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), null)) {
      // A bitmap prints its PNG byte count; null prints the Snapshot failure error instead.
      PigeonDispatcher(b6.y_2 { println("snapshot of $bitmap: ${(it.a as? ByteArray)?.size ?: it.a}") }, 0).onSnapshot(bitmap)
    }
    val function = D5.a_2<Any?, Any?> { c3.c_2<Any?>().apply { complete("$it, transformed") } }
    println("apply(input): ${PigeonDispatcher(function, 0).apply("input")!!.get()}")
    val container = n.h1_2(d3.i_2.g("[DEFAULT]"))
    println("create: ${PigeonDispatcher(FlutterFirebaseAppRegistrar(), 12).create(container)}, ${PigeonDispatcher(StorageRegistrar(), 13).create(container)}")
    println("new StringBuilder: ${PigeonDispatcher(StringBuilder::class.java.getConstructor(), 22).construct()?.javaClass}")
    println("new Example without constructor: ${PigeonDispatcher(Example::class.java, 23).construct()?.javaClass}")

    val store = store()
    val scheduler = W1.k_2()
    PigeonDispatcher(W1.j(store, scheduler), 20).d()
    println("events a@5000, a@6999, b@7000 at 10000, scheduled: ${scheduler.a}")
    // At clock 10000 with maximum age 3000, a@5000 and a@6999 fall before 7000 and are deleted, so
    // this prints 2; b@7000 stays.
    println("kind 18 deletes ${PigeonDispatcher(store, 18).d()}; kind 17: ${(PigeonDispatcher(store, 17).d() as T1.a_2).b}")
    PigeonDispatcher(W1.i_2(store), 19).d()
    println("kind 19, then kind 17: ${(PigeonDispatcher(store, 17).d() as T1.a_2).b}")

    val session = H.I0_2()
    val completer = k0.i_2<Any?>()
    // Kind 24 adds one capture callback to the session; cancelling the completer below takes it
    // out again.
    println("kind 24: ${PigeonDispatcher(Y.P_2(), session).k(completer)}, callbacks ${session.b.a}")
    completer.c()
    println("cancelled: callbacks ${session.b.a}")
    val queue = ArrayList<Runnable>()
    // The executor only queues, so the release waits until the queue runs.
    val audio = b0.d_2 { queue.add(it) }
    println("release: ${PigeonDispatcher(audio, 25).k(k0.i_2())}, released ${audio.b}")
    queue.forEach(Runnable::run)
    println("on the audio executor: released ${audio.b}")
  }
}
