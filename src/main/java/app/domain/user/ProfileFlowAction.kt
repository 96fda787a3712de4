/*
 * Turns the backend's user answer into the app's UserModel, field by field.
 */
package app.domain.user

import app.lesson.models.UserResponse
import app.model.UserModel

class ProfileFlowAction(private val variant: Int) {

    operator fun invoke(response: UserResponse): UserModel = UserModel(
        id = response.id,
        profileId = response.profileId,
        displayName = response.displayName,
        localId = response.localId,
        uid = response.uid,
        uuid = response.uuid,
        isDebug = response.isDebug,
        validSince = response.validSince,
        disabled = response.disabled,
        createdAt = response.createdAt,
        username = response.username,
        firstName = response.firstName,
        lastName = response.lastName,
        email = response.email,
        role = response.role,
        isQa = response.isQa,
        planType = response.planType,
        subscriptionPlan = response.subscriptionPlan,
        subscriptionLevel = response.subscriptionLevel,
        subscriptionMode = response.subscriptionMode,
        subscriptionDevice = response.subscriptionDevice,
        subscriptionId = response.subscriptionType,
        purchaseToken = response.purchaseToken,
        lastLoginAt = response.lastLoginAt,
        hasAccessToFamousSongs = response.hasAccessToFamousSongs,
        userGifts = response.userGifts
    )
}
