/*
 * Immutable pairing of a gate name with its boolean value, compared by both fields.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
