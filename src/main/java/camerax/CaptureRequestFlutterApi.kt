/*
 * Announces a host-created CaptureRequest to Dart. Nothing is sent if calls to Dart are being
 * ignored or the request is already registered. Otherwise the request is registered and its new
 * identifier is sent on the pigeon_newInstance channel.
 */
package camerax

import android.hardware.camera2.CaptureRequest
import io.flutter.plugin.common.BasicMessageChannel

abstract class CaptureRequestFlutterApi(@JvmField val registrar: PigeonRegistrar) {

  fun sendCaptureRequest(request: CaptureRequest, callback: CallbackHolder) {
    if (registrar.ignoreCallsToDart) {
      B.PigeonErrors.fail(
        "ignore-calls-error",
        "Calls to Dart are being ignored.",
        "",
        "CaptureRequest",
        callback.callback,
      )
      return
    }
    // A request that is already known sends nothing; the callback receives success.
    if (registrar.instanceManager.containsInstance(request)) {
      callback.callback(Result.success(Unit))
      return
    }
    val identifier = registrar.instanceManager.addHostCreatedInstance(request)
    val channelName =
      "dev.flutter.pigeon.camera_android_camerax.CaptureRequest.pigeon_newInstance"
    val binaryMessenger = registrar.binaryMessenger
    val codec = registrar.codec()
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // Kind 29 makes the reply handler report Dart errors, or a non-list reply, to
    // callback.callback under the CaptureRequest name.
    channel.send(listOf(identifier), PigeonDispatcher(callback, 29))
  }
}
