/*
 * On attachment, builds the registrar and proxy APIs around the engine's messenger and hands them
 * to PigeonDispatcher's setUpApi; until then host is unset, and reading it throws.
 */
package camerax

/** The start: the Flutter engine calls it with its messenger. */
class CameraXPlugin {
  lateinit var host: ProxyApiHost

  fun onAttachedToEngine(messenger: I5.e_2) {
    host = ProxyApiHost(PigeonRegistrar(messenger))
    PigeonDispatcher(PigeonDispatcher(messenger, -1), -1).setUpApi(host)
  }
}
