/*
 * Maps identifiers to the objects Dart refers to, and back again. Dart-created objects bring their
 * own identifier, while host-created ones take the next value from a counter that starts at 65536,
 * and each add writes both maps. An identifier that is already taken is rejected with
 * IllegalArgumentException before either map changes.
 */
package camerax

import java.util.IdentityHashMap

/** Keeps the instances that Dart knows, by identifier, and their identifiers by identity. */
class PigeonInstanceManager {
  val instances = HashMap<Long, Any>()
  private val identifiers = IdentityHashMap<Any, Long>()
  private var nextIdentifier = 65536L

  fun containsInstance(instance: Any?) = identifiers.containsKey(instance)

  fun addHostCreatedInstance(instance: Any): Long {
    val identifier = nextIdentifier++
    addDartCreatedInstance(identifier, instance)
    return identifier
  }

  fun addDartCreatedInstance(identifier: Long, instance: Any) {
    require(!instances.containsKey(identifier)) { "Identifier has already been added: $identifier" }
    instances[identifier] = instance
    identifiers[instance] = identifier
  }
}
