package session

/**
 * Mutable holder for the current session id.
 */
data class SessionIdHolder(
    var sessionId: String?
)
