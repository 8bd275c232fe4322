/*
 * Builds the three proxy APIs on one registrar. setUp binds each Dart channel name to a
 * PigeonDispatcher made from an API object and a number, and installs one BasicMessageChannel per
 * name with the registrar's codec.
 */
package camerax

import io.flutter.plugin.common.BasicMessageChannel

/** The plug-in's root: the registrar and its proxy APIs. */
class ProxyApiHost(@JvmField val registrar: PigeonRegistrar) {
  @JvmField val listener = ListenerProxyApi(registrar)
  @JvmField val resolutionSelector = ResolutionSelectorProxyApi(registrar)
  @JvmField val captureRequest = CaptureRequestProxyApi(registrar)
}

object ProxyApiSetup {
  /** Registers on [messenger] the handlers that PigeonDispatcher.onMessage serves. */
  fun setUp(host: ProxyApiHost, messenger: I5.e_2) {
    val prefix = "dev.flutter.pigeon.camera_android_camerax."
    val handlers = mapOf(
      prefix + "Listener.pigeon_defaultConstructor" to PigeonDispatcher(host.listener, 7),
      prefix + "ResolutionSelector.pigeon_defaultConstructor" to PigeonDispatcher(host.resolutionSelector, 0),
      "dev.flutter.pigeon.firebase_auth.MultiFactorResolverHostApi.resolveSignIn" to PigeonDispatcher(Q5.u0_2(), 9),
    )
    // Each name gets its own channel, and its messages reach the dispatcher decoded by the codec
    // that Dart's side must also use.
    for ((name, handler) in handlers) {
      BasicMessageChannel(messenger, name, host.registrar.codec()).setMessageHandler(handler)
    }
  }
}
