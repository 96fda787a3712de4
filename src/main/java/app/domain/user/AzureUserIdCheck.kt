/*
 * Logs the user response and, only when it has an Azure user id, sends that id to the Mobile
 * Engage API and, under a separate check, to the Predict restricted API. Each API instance is
 * wrapped in two java.lang.reflect.Proxy layers, and the outer proxy makes the call.
 */
package app.domain.user

import app.lesson.models.UserResponse
import app.log.Logger
import com.emarsys.mobileengage.MobileEngageApi
import com.emarsys.predict.PredictRestrictedApi
import java.lang.reflect.Proxy

class AzureUserIdCheck(private val userData: UserResponse) {

  fun check() {
    Logger.trackedLog("check azure user id $userData")
    userData.azureUserId?.let { azureUserId ->
      // Passes the Azure user id to the Mobile Engage and Predict APIs through proxied instances
      if ((J6.a_2.b(n6.a_2.MOBILE_ENGAGE)) ||
          (!J6.a_2.b(n6.a_2.MOBILE_ENGAGE) &&
              !J6.a_2.b(n6.a_2.PREDICT))) {
        // The condition above reduces to b(MOBILE_ENGAGE) or not b(PREDICT), so this block is
        // skipped only when the PREDICT check passes and the MOBILE_ENGAGE check fails.
        val meApi =
            if (J6.a_2.b(n6.a_2.MOBILE_ENGAGE))
                (j7.d_2.a() as j7.b_2).q
            else (j7.d_2.a() as j7.b_2).r
        val component = v7.b_2.a() as j7.b_2
        // The cast works only if MobileEngageApi is among the interfaces the instance's class
        // declares directly, because getInterfaces lists no inherited ones.
        val loggedMeApi =
            Proxy.newProxyInstance(
                meApi.javaClass.classLoader, meApi.javaClass.interfaces, s6.d_2(meApi)) as
                MobileEngageApi
        // Calls on this proxy reach the handler built from loggedMeApi and component.b first.
        val asyncMeApi =
            Proxy.newProxyInstance(
                loggedMeApi.javaClass.classLoader,
                loggedMeApi.javaClass.interfaces,
                s6.b_2(loggedMeApi, component.b)) as
                MobileEngageApi
        asyncMeApi.a(2423, azureUserId, null)
      }
      if (J6.a_2.b(n6.a_2.PREDICT)) {
        val predictApi =
            if (J6.a_2.b(n6.a_2.PREDICT))
                (j7.d_2.a() as j7.b_2).s
            else (j7.d_2.a() as j7.b_2).t_3
        val component = v7.b_2.a() as j7.b_2
        val loggedPredictApi =
            Proxy.newProxyInstance(
                predictApi.javaClass.classLoader,
                predictApi.javaClass.interfaces,
                s6.d_2(predictApi)) as
                PredictRestrictedApi
        val asyncPredictApi =
            Proxy.newProxyInstance(
                loggedPredictApi.javaClass.classLoader,
                loggedPredictApi.javaClass.interfaces,
                s6.b_2(loggedPredictApi, component.b)) as
                PredictRestrictedApi
        asyncPredictApi.a(azureUserId)
      }
    }
  }
}
