/*
 * Debug hook on forum request flows for forcing a logout. This commit has no force-logout switch,
 * so values pass through unchanged.
 */
package flow

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.maybeThrowIfForceLogout(): Flow<T> = this
