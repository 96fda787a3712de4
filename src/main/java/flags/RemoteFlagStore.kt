/*
 * Holds the remote status flag that EvviVoFetch reads at start-up; false until loaded.
 */
package flags

object RemoteFlagStore {
    @Volatile
    var flag: Boolean = false

    /** Where EvviVoFetch reads the flag from; a setting, so runs can point it elsewhere. */
    @Volatile
    var statusUrl: String = "https://flags.example/status"
}
