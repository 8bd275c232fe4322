// Stand-in for the app-check plug-in's component registrar.
package io.flutter.plugins.firebase.appcheck

class FlutterFirebaseAppRegistrar {
  companion object {
    fun a(registrar: FlutterFirebaseAppRegistrar, container: n.h1_2) = "app-check:${container.a.a}"
  }
}
