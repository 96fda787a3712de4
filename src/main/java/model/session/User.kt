/*
 * Describes an account: identifiers, names, role and flags, subscription and purchase details,
 * timestamps and gifts. Every field is nullable with a null default, so a partial payload still
 * constructs. Only photoUrl can change after creation; other changes go through data-class copy.
 */
package model.session

import com.lorsaria.amped.networking.networking.user.model.UserGift

data class User(
        val id: Long? = null,
        val profileId: Long? = null,
        val displayName: String? = null,
        val localId: String? = null,
        val uid: String? = null,
        val uuid: String? = null,
        val isDebug: Boolean? = null,
        val validSince: Int? = null,
        val disabled: Boolean? = null,
        val createdAt: Int? = null,
        val username: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val role: String? = null,
        val planType: String? = null,
        val subscriptionPlan: String? = null,
        val subscriptionLevel: String? = null,
        val subscriptionMode: String? = null,
        val subscriptionDevice: String? = null,
        val subscriptionId: String? = null,
        val purchaseToken: String? = null,
        val lastLoginAt: String? = null,
        var photoUrl: String? = null,
        val isQa: Boolean? = null,
        val hasAccessToFamousSongs: Boolean? = null,
        val userGifts: List<UserGift>? = null,
        val isActive: Boolean? = null,
        val premium: Boolean? = null
)
