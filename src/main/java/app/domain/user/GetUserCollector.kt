/*
 * Turns a flow of untyped values into a flow of UserModel by casting each value to UserResponse,
 * copying its fields one by one into a new UserModel, and passing the result to the wrapped
 * collector.
 */
package app.domain.user

import app.lesson.models.UserResponse
import app.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

class GetUserCollector<T>(val collector: FlowCollector<UserModel>) : FlowCollector<T> {

  /**
   * Every value must be a UserResponse, or the cast throws ClassCastException from emit and ends
   * the collection.
   */
  override suspend fun emit(value: T) {
    (value as UserResponse).let {
      // Since emit suspends, a slow downstream collector also holds up this emit.
      collector.emit(
          UserModel(
              id = it.id,
              profileId = it.profileId,
              displayName = it.displayName,
              localId = it.localId,
              uid = it.uid,
              uuid = it.uuid,
              isDebug = it.isDebug,
              validSince = it.validSince,
              disabled = it.disabled,
              createdAt = it.createdAt,
              username = it.username,
              firstName = it.firstName,
              lastName = it.lastName,
              email = it.email,
              role = it.role,
              isQa = it.isQa,
              planType = it.planType,
              subscriptionPlan = it.subscriptionPlan,
              subscriptionLevel = it.subscriptionLevel,
              subscriptionMode = it.subscriptionMode,
              subscriptionDevice = it.subscriptionDevice,
              subscriptionId = it.subscriptionType,
              purchaseToken = it.purchaseToken,
              lastLoginAt = it.lastLoginAt,
              hasAccessToFamousSongs = it.hasAccessToFamousSongs,
              userGifts = it.userGifts))
    }
  }
}
