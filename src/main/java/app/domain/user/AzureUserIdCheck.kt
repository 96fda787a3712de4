/*
 * Logs the user response and, only when it has an Azure user id, sends that id as the marketing
 * contact (contact field 2423) through Emarsys.setContact, which hands it to the Mobile Engage and
 * Predict APIs.
 */
package app.domain.user

import app.lesson.models.UserResponse
import com.emarsys.Emarsys
import logging.Logger

class AzureUserIdCheck(private val userData: UserResponse) {

  fun check() {
    Logger.log("check azure user id $userData")
    userData.azureUserId?.let { azureUserId ->
      // Passes the Azure user id to the Mobile Engage and Predict APIs as the contact (field 2423)
      Emarsys.setContact(2423, azureUserId)
    }
  }
}
