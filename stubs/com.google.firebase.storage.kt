// Stand-in for Firebase Storage's component registrar.
package com.google.firebase.storage

class StorageRegistrar {
  companion object {
    fun a(registrar: StorageRegistrar, container: n.h1_2) = "storage:${container.a.a}"
  }
}
