/*
 * Gets a binding's nullability from a stored mapping and falls back to the resolver when no entry
 * exists.
 */
package app.nullability

import descriptors.NullabilityResolver
import descriptors.NullabilityResult
import descriptors.SwitchSeekBarBindingBase

fun SwitchSeekBarBindingBase.extractNullability(): NullabilityResult = NullabilityMappings.mapping[this]
    ?: NullabilityResolver.resolve(this)
