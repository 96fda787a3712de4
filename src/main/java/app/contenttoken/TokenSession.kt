/*
 * Holds a token with its expiry, answers whether that expiry has passed, and renders itself
 * without exposing the full token.
 */
package app.contenttoken

import java.time.Instant
import timber.log.Timber
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A content token together with the expiry of its session, in epoch seconds.
 */
data class TokenSession(val token: String, val sessionExpiry: Long) {
    fun isExpired(): Boolean {
        val logger = Timber.Forest
        val nowMillis = System.currentTimeMillis()
        //round down to the nearest second
        val nowMillisRoundToMinute = (nowMillis / 1000L) * 1000L
        val timeNowMs =
            Instant.ofEpochMilli(nowMillisRoundToMinute).atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_INSTANT)
        val sessionExpiry =
            Instant.ofEpochMilli(this.sessionExpiry * 1000L).atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_INSTANT)
        logger.d("timeNowMs=$timeNowMs, sessionExpiry=$sessionExpiry")
        // Compares whole seconds from a fresh clock read, strictly. With sessionExpiry 1000 the
        // session is still valid at 1000.9 s and expired from 1001 s. The formatted times above
        // only feed the log.
        return System.currentTimeMillis() / 1000L > this.sessionExpiry
    }

    override fun toString(): String {
        // Only the last eight characters of the token, or fewer if it is shorter, are shown.
        val startIndex = (token.length - 8).coerceAtLeast(0)
        return "token: ..." + token.substring(startIndex) +
                ", sessionExpiry: " + Instant.ofEpochMilli(sessionExpiry * 1000L)
            .atOffset(ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_INSTANT)
    }
}
