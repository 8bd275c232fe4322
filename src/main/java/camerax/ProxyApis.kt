/*
 * Declares the proxy API classes, each built on the shared registrar. ListenerImpl keeps the API
 * that made it, and ResolutionFilterProxy is Serializable so it can pass through the serializing
 * codec.
 */
package camerax

import java.io.Serializable

class CaptureRequestProxyApi(registrar: PigeonRegistrar) : CaptureRequestFlutterApi(registrar)

class ListenerProxyApi(@JvmField val registrar: PigeonRegistrar)

class ListenerImpl(@JvmField val api: ListenerProxyApi)

abstract class ResolutionSelectorApi(@JvmField val registrar: PigeonRegistrar)

class ResolutionSelectorProxyApi(registrar: PigeonRegistrar) : ResolutionSelectorApi(registrar)

class ResolutionFilterProxy : Serializable
