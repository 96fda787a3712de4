/*
 * Keeps one process-wide set of feature ids; a flag counts as registered when its id string was
 * added through any Feature.
 */
package features

import flags.FeatureFlag
import toggles.Feature

object FeatureRegistry {

    val registeredFeatures = HashSet<String>()

    fun register(feature: Feature) {
        registeredFeatures.add(feature.id())
    }

    fun isRegistered(feature: FeatureFlag): Boolean {
        return feature.id() in registeredFeatures
    }
}
