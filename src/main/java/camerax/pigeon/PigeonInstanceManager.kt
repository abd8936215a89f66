package camerax.pigeon

import java.util.IdentityHashMap

/**
 * Keeps the instances that Dart and the host share, each under one identifier. Dart chooses the
 * identifiers of the instances it creates; the host's start at 65536 and skip any in use.
 */
public class PigeonInstanceManager {
  private val instances = HashMap<Long, Any>()
  private val identifiers = IdentityHashMap<Any, Long>()
  private var nextIdentifier = 65536L

  public fun containsInstance(instance: Any?): Boolean = identifiers.containsKey(instance)

  public fun addDartCreatedInstance(instance: Any, identifier: Long) {
    require(!instances.containsKey(identifier)) { "Identifier $identifier is already in use." }
    add(instance, identifier)
  }

  public fun addHostCreatedInstance(instance: Any): Long {
    while (instances.containsKey(nextIdentifier)) nextIdentifier++
    add(instance, nextIdentifier)
    return nextIdentifier++
  }

  public fun getIdentifierForStrongReference(instance: Any?): Long? = identifiers[instance]

  @Suppress("UNCHECKED_CAST")
  public fun <T> getInstance(identifier: Long): T? = instances[identifier] as T?

  private fun add(instance: Any, identifier: Long) {
    instances[identifier] = instance
    identifiers[instance] = identifier
  }
}
