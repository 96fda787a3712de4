/*
 * The step each user answer from the backend goes through before it becomes a UserModel: the
 * Azure user id check, which hands the id to the marketing contact.
 */
package app.domain.user

import app.lesson.models.UserResponse

class ProfileFlowAction(private val variant: Int) {

    operator fun invoke(response: UserResponse) = AzureUserIdCheck(response).check()
}
