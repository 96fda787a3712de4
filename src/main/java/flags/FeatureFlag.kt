/*
 * A feature whose state can be forced from the debug menu; MyApp.pendingState starts with None.
 */
package flags

sealed class FeatureFlag {
    abstract fun id(): String

    object None : FeatureFlag() {
        override fun id(): String = "none"
    }
}
