/*
 * One handler object serves many unrelated callback interfaces, and the integer kind given at
 * construction decides, inside each entry point, how target is cast and what is done with it.
 * Pigeon traffic flows through it both ways: incoming Dart messages create host instances keyed by
 * a Dart identifier or finish a multi-factor sign-in, while replies to host-sent messages become
 * callback failures. Other kinds build objects reflectively, run transactional cleanup on an
 * events database, or bind a completer to a future. Callers must pair each kind with the entry
 * point that expects it, since target is cast unchecked and a mismatch throws ClassCastException.
 */
package camerax

import android.graphics.Bitmap
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageRegistrar
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.appcheck.FlutterFirebaseAppRegistrar
import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/** Holds one of several callbacks; [kind] selects what each entry point does with [target]. */
class PigeonDispatcher(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>,
  BasicMessageChannel.Reply<Any?>,
  s3.c_2<Any?>,
  k0.j<Any?>,
  Y1.b_2<Any?>,
  L.a_2<Any?, Any?>,
  ObjectConstructor<Any?> {

  /**
   * Drops p and stores b as target with kind 24, the kind that k handles by casting target to
   * H.I0_2.
   */
  constructor(p: Y.P_2, b: H.I0_2) : this(b, 24)

  fun setUpApi(host: ProxyApiHost) {
    // Unwraps two levels: target must itself be a PigeonDispatcher, and that dispatcher's own
    // target is what is passed to ProxyApiSetup.setUp.
    ProxyApiSetup.setUp(host, (target as PigeonDispatcher).target as I5.e_2)
  }

  fun onSnapshot(bitmap: Bitmap?) {
    val reply = target as b6.y_2
    // A null bitmap fails the reply with a snapshot error and the reply is never invoked with
    // data.
    if (bitmap == null) {
      val error = b6.i_2("Snapshot failure", "Unable to take snapshot", null)
      B3.v0_2.g(reply, error)
      return
    }
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument of 100 has no effect on the bytes produced.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    val bytes = output.toByteArray()
    // Recycled only after the PNG bytes have been copied out of output; the bitmap can't be used
    // after this.
    bitmap.recycle()
    reply.invoke(u6.g_2(bytes))
  }

  override fun apply(input: Any?): c3.c_2<Any?>? {
    // Treats target as a one-argument function and casts its result; kind is not consulted here.
    return (target as D5.a_2<Any?, Any?>).invoke(input) as c3.c_2<Any?>?
  }

  override fun create(container: s3.b_2): Any? {
    // Kind 12 builds through FlutterFirebaseAppRegistrar, and every other kind goes to
    // StorageRegistrar; the container is cast to n.h1_2 in both cases.
    return if (kind == 12) {
      FlutterFirebaseAppRegistrar.a(target as FlutterFirebaseAppRegistrar, container as n.h1_2)
    } else {
      StorageRegistrar.a(target as StorageRegistrar, container as n.h1_2)
    }
  }

  override fun construct(): Any? {
    return when (kind) {
      // Kind 22 runs a no-argument constructor, and each reflective failure is rethrown as a
      // RuntimeException that names the constructor.
      22 -> {
        val ctor = target as Constructor<*>
        try {
          ctor.newInstance()
        } catch (ex: InstantiationException) {
          throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(ctor)}' with no args", ex)
        } catch (ex: InvocationTargetException) {
          // The wrapped cause is attached instead of the InvocationTargetException, so the
          // constructor's own exception is what surfaces.
          throw RuntimeException(
            "Failed to invoke constructor '${ReflectionHelper.constructorToString(ctor)}' with no args",
            ex.cause
          )
        } catch (ex: IllegalAccessException) {
          throw RuntimeException(
            "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
            ex,
          )
        }
      }
      else -> {
        // Every kind other than 22 treats the target as a Class and creates the instance through
        // UnsafeAllocator. Any failure is rethrown with a hint.
        val rawType = target as Class<*>
        try {
          // UnsafeAllocator creates the object without running any constructor, so its fields keep
          // their default values.
          UnsafeAllocator.INSTANCE.newInstance(rawType)
        } catch (e: Exception) {
          throw RuntimeException(
            "Unable to create instance of $rawType. Registering an InstanceCreator" +
              " or a TypeAdapter for this type, or adding a no-args constructor may" +
              " fix this problem.",
            e,
          )
        }
      }
    }
  }

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      // Kinds 7 and 0 answer Dart's instance-creation calls. Element 0 of message is the
      // identifier Dart chose, and the reply is listOf(null) on success or a three-element error
      // list.
      7 -> {
        val api = target as ListenerProxyApi
        val identifier = (message as List<*>)[0] as Long
        reply.reply(
          try {
            api.registrar.instanceManager.addDartCreatedInstance(identifier, ListenerImpl(api))
            listOf(null)
          } catch (throwable: Throwable) {
            // A PigeonError keeps its own code, message and details; any other throwable reports
            // its simple class name, its toString, and its cause plus stack trace.
            if (throwable is PigeonError) {
              listOf(throwable.code, throwable.message, throwable.details)
            } else {
              listOf(
                throwable.javaClass.simpleName,
                throwable.toString(),
                "Cause: ${throwable.cause}, Stacktrace: ${Log.getStackTraceString(throwable)}",
              )
            }
          }
        )
      }
      0 -> {
        val api: ResolutionSelectorApi = target as ResolutionSelectorProxyApi
        val list = message as List<*>
        val identifier = list[0] as Long
        val resolutionFilter = list[1] as ResolutionFilterProxy?
        val targetSize = list[2] as U.c_2?
        val resolutionStrategy = list[3] as U.a_2?
        reply.reply(
          try {
            val instanceManager = api.registrar.instanceManager
            // A null strategy from Dart falls back to U.a_2.c, while targetSize and
            // resolutionFilter pass through unchanged, null or not.
            instanceManager.addDartCreatedInstance(identifier, U.b_2(resolutionStrategy ?: U.a_2.c, targetSize, resolutionFilter))
            listOf(null)
          } catch (throwable: Throwable) {
            if (throwable is PigeonError) {
              listOf(throwable.code, throwable.message, throwable.details)
            } else {
              listOf(
                throwable.javaClass.simpleName,
                throwable.toString(),
                "Cause: ${throwable.cause}, Stacktrace: ${Log.getStackTraceString(throwable)}",
              )
            }
          }
        )
      }
      else -> {
        // Any other kind resolves a multi-factor sign-in: message holds a resolver id, optional
        // credential args and an assertion id, and results go out through Q5.t0_2 wrapping reply.
        val host = target as Q5.u0_2
        val input = ArrayList<Any?>()
        val resolverId = (message as ArrayList<Any?>)[0] as String
        val credentialArgs = message[1] as Q5.l0_2?
        val assertionId = message[2] as String
        val result = Q5.t0_2(input, reply)
        // An unknown resolver id reports "Resolver not found" through result and stops before any
        // auth work.
        val resolver = Q5.n_2.c[resolverId] as r3.i_2?
        if (resolver == null) {
          result.a(M2.d_2.L(Exception("Resolver not found")))
          return
        }
        // Credential args, when present, build a fresh assertion; otherwise a stored assertion is
        // looked up by assertionId, and that lookup may yield null.
        val assertion: q3.r? = if (credentialArgs != null) {
          q3.x_2(q3.t_2.k(credentialArgs.a, credentialArgs.b))
        } else {
          Q5.n_2.d[assertionId] as q3.r?
        }
        val auth = FirebaseAuth.getInstance(d3.i_2.g(resolver.c))
        val session = resolver.b
        val options = resolver.e
        val tenantId = auth.a
        val client = auth.e
        j2.v_2.g(assertion)
        j2.v_2.g(session)
        // The two accepted assertion types differ only in the third request argument: q3.x_2
        // passes null and q3.A_2 passes auth.k.
        val task = if (assertion is q3.x_2) {
          val sessionId = session.b
          j2.v_2.e(sessionId)
          val completionListener = q3.h_2(auth)
          com.google.android.gms.internal.firebase_auth_api.J_2.a()
          val request =
            com.google.android.gms.internal.firebase_auth_api.j(
              assertion,
              sessionId,
              null,
            )
          request.e(tenantId)
          request.e = completionListener
          if (options != null) request.d = options
          client.w(request)
        } else if (assertion is q3.A_2) {
          val sessionId = session.b
          j2.v_2.e(sessionId)
          val mfaPendingCredential = auth.k
          val completionListener = q3.h_2(auth)
          val request =
            com.google.android.gms.internal.firebase_auth_api.j(
              assertion,
              sessionId,
              mfaPendingCredential,
            )
          request.e(tenantId)
          request.e = completionListener
          if (options != null) request.d = options
          client.w(request)
        } else {
          // This exception is thrown directly out of onMessage instead of being reported through
          // result.
          throw IllegalArgumentException(
            "multiFactorAssertion must be either PhoneMultiFactorAssertion or " +
              "TotpMultiFactorAssertion.",
          )
        }
        // The task is chained through r3.c_2 with the resolver, and its completion is delivered to
        // result via Q5.m_2.
        task.continueWithTask(r3.c_2(resolver, 2)).addOnCompleteListener(Q5.m_2(result, 1))
      }
    }
  }

  override fun d(): Any? {
    return when (kind) {
      // Kind 18 removes old events. The cutoff is store.b.g() minus store.d.d, so 1,000 minus 300
      // gives 700. Rows with timestamp_ms below 700 are counted per transport_name, reported
      // through store.A as MESSAGE_TOO_OLD, then deleted, and the deleted row count is returned.
      18 -> {
        val store = target as X1.i_2
        val cutoffMs =
          store.b.g() -
            store.d.d
        val db = store.c()
        db.beginTransaction()
        try {
          val args = arrayOf(cutoffMs.toString())
          val cursor =
            db.rawQuery(
              "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
              args,
            )
          try {
            while (cursor.moveToNext()) {
              val numDeleted = cursor.getInt(0)
              val transportName = cursor.getString(1)
              store.A(
                numDeleted,
                T1.c_2.MESSAGE_TOO_OLD,
                transportName,
              )
            }
          } finally {
            // Closed in finally so that a failure inside store.A still releases the cursor before
            // the transaction ends.
            cursor.close()
          }
          val rowsDeleted =
            db.delete(
              "events",
              "timestamp_ms < ?",
              args,
            )
          // Without this call, endTransaction rolls back the delete, leaving the old rows in
          // place.
          db.setTransactionSuccessful()
          rowsDeleted
        } finally {
          db.endTransaction()
        }
      }
      17 -> {
        val store = target as X1.i_2
        // Kind 17 reads every row of log_event_dropped and folds each one through H.d0_2 into
        // dropsByLogSource and this builder, returning the result of X1.i_2.D once the transaction
        // commits.
        val metricsBuilder = G4.G_2(14, false)
        metricsBuilder.c = null
        metricsBuilder.d = ArrayList<Any?>()
        metricsBuilder.e = null
        metricsBuilder.b = ""
        val dropsByLogSource = HashMap<Any?, Any?>()
        val db = store.c()
        db.beginTransaction()
        try {
          val metrics =
            X1.i_2.D(
              db.rawQuery(
                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                arrayOf<String>(),
              ),
              H.d0_2(store, dropsByLogSource, metricsBuilder, 5),
            ) as T1.a_2
          db.setTransactionSuccessful()
          metrics
        } finally {
          db.endTransaction()
        }
      }
      19 -> {
        // Kind 19 takes the store from the i field of its target, clears every dropped-event row
        // and stamps last_metrics_upload_ms with store.b.g(); both statements commit together or
        // not at all.
        val store = (target as W1.i_2).i as X1.i_2
        val db = store.c()
        db.beginTransaction()
        try {
          db.compileStatement("DELETE FROM log_event_dropped").execute()
          db.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.g(),
          ).execute()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
        null
      }
      else -> {
        val uploader = target as W1.j
        // Any other kind passes each event returned by the store's y query to uploader.c.a with
        // arguments 1 and false, then returns null.
        for (event in (uploader.b as X1.i_2).y(U5.m_2(8)) as Iterable<Q1.j>) {
          uploader.c.a(event, 1, false)
        }
        null
      }
    }
  }

  override fun k(completer: k0.i_2<Any?>): Any? {
    return when (kind) {
      // Kinds 14 and 15 store the completer in a field of target and return a label string; for 14
      // the label includes the future's hash code.
      14 -> {
        val future = target as R.n_2
        future.p = completer
        "SettableFuture hashCode: ${future.hashCode()}"
      }
      15 -> {
        val impl = target as R.p_2
        impl.H = completer
        "SurfaceOutputImpl close future complete"
      }
      // Kind 24 records the completer's hash code in a map under the stream-update key. It returns
      // the key with that hash in hex, so a hash of 255 gives the label ending in [0xff].
      24 -> {
        val b = target as H.I0_2
        val hashCode = completer.hashCode()
        val key = "androidx.camera.video.VideoCapture.streamUpdate"
        (b.b.g as H.w0_2).a[key] = hashCode
        // The removed flag is shared by the callback and the listener registered on the completer.
        val removed = AtomicBoolean(false)
        val callback = Y.L_2(
          removed,
          completer,
          b,
        )
        // The listener is attached to the completer before the callback is added to b.b.
        completer.a(G4.h_2(removed, b, callback, 24), M2.d_2.q())
        b.b.b(callback)
        "%s[0x%x]".format(key, completer.hashCode())
      }
      else -> {
        val audioSource = target as b0.d_2
        // Any other kind hands the completer to a T5.m_2 task run on the executor audioSource.a.
        audioSource.a.execute(
          T5.m_2(20, audioSource, completer),
        )
        "AudioSource-release"
      }
    }
  }

  override fun reply(reply: Any?) {
    // Maps kind to the API name and channel used in error messages. Target is a
    // ResultCallbackHolder for kinds 3 to 6 and a CallbackHolder for the rest, and any unlisted
    // kind is reported as ZoomState.
    when (kind) {
      3 -> handleReply(reply, (target as ResultCallbackHolder).callback, "VideoCapture", "dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance")
      4 -> handleReply(reply, (target as ResultCallbackHolder).callback, "VideoOutput", "dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance")
      8 -> handleReply(reply, (target as CallbackHolder).callback, "VideoRecordEventStart", "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance")
      5 -> handleReply(reply, (target as ResultCallbackHolder).callback, "VideoRecordEvent", "dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance")
      6 -> handleReply(reply, (target as ResultCallbackHolder).callback, "VideoRecordEventFinalize", "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance")
      1 -> handleReply(reply, (target as CallbackHolder).callback, "ResolutionStrategy", "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance")
      2 -> handleReply(reply, (target as CallbackHolder).callback, "UseCase", "dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance")
      29 -> handleReply(reply, (target as CallbackHolder).callback, "CaptureRequest", "dev.flutter.pigeon.camera_android_camerax.CaptureRequest.pigeon_newInstance")
      else -> handleReply(reply, (target as CallbackHolder).callback, "ZoomState", "dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance")
    }
  }

  private fun handleReply(reply: Any?, callback: Any?, apiName: String, channelName: String) {
    // A reply list longer than one element carries code, message and details and fails the
    // callback with a PigeonError; a reply that isn't a list, null included, is reported as a
    // channel error.
    if (reply is List<*>) {
      if (reply.size > 1) {
        val code = reply[0] as String
        val message = reply[1] as String
        val details = reply[2] as String?
        val error = PigeonError(code, message, details)
        B.PigeonErrors.fail(error, apiName, callback)
      }
    } else {
      B.PigeonErrors.fail(
        "channel-error",
        "Unable to establish connection on channel: '${channelName}'.",
        "",
        apiName,
        callback,
      )
    }
  }
}
