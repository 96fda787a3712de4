/*
 * Looks up a nullability state for a qualified name among the states registered either on that
 * exact name or on its direct parent.
 */
package app.nullability

import names.FqName
import names.FqNameUtils
import storage.LockBasedStorageManager

internal class JavaNullabilityStates<T : Any>(
    private val states: Map<FqName, T>,
) : NullabilityProvider<T> {
    /**
     * Results, including null when no key matches, are memoized.
     */
    private val lazyStates =
        LockBasedStorageManager("Java nullability annotation states").createMemoizedFunctionWithNullableValues { fqName: FqName ->
            val appliedStates = states.filterKeys { it == fqName || (!fqName.isRoot && it == fqName.parent()) }
            // Prefers the key with the shortest path relative to fqName.
            val nearestRelation = appliedStates.minByOrNull { FqNameUtils.relativize(it.key, fqName).asString().length }
            nearestRelation?.value
        }

    override operator fun get(fqName: FqName): T? = lazyStates(fqName)
}
