/*
 * Describes a user account with identity, profile, role, subscription and gift data. Only id,
 * profileId, isQa and hasAccessToFamousSongs are non-null, so callers must handle null on every
 * other field, including the user gift list.
 */
package app.model

import com.lorsaria.amped.networking.networking.user.model.UserGift

data class UserModel(
    val id: Long,
    val profileId: Long,
    val displayName: String?,
    val localId: String?,
    val uid: String?,
    val uuid: String?,
    val isDebug: Boolean?,
    val validSince: Int?,
    val disabled: Boolean?,
    val createdAt: Int?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val role: String?,
    val isQa: Boolean,
    val planType: String?,
    val subscriptionPlan: String?,
    val subscriptionLevel: String?,
    val subscriptionMode: String?,
    val subscriptionDevice: String?,
    val subscriptionId: String?,
    val purchaseToken: String?,
    val lastLoginAt: String?,
    val hasAccessToFamousSongs: Boolean,
    val userGifts: List<UserGift>?
)
