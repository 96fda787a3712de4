/*
 * Builds an AuthStateHolder in the same way as BackendAuthRepository.authUser, but from the
 * interactor's repository, and the request is always built from the user. The body runs in that
 * repository's scope, so internetHelper and backendApi resolve to its properties. The API call is
 * made inside the flow derived from internet status.
 */
package app.auth

import app.auth4.LorsariaAuthRequest
import auth.model.AuthModel
import calls.callAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import java.util.TimeZone
import logging.Logger

class RefreshSessionRepositoryAction(private val interactor : AuthInteractor) {

    suspend operator fun invoke(user: AuthModel): AuthStateHolder {
         return  interactor.backendAuthRepository.run{
                   AuthStateHolder(
                        internetHelper.observeInternetStatus().flatMapLatest {
                             callAsFlow {
                                     // Unlike authUser, the access token and code are sent empty,
                                     // and the uid fills both email and id.
                                     val request = LorsariaAuthRequest(
                                            email = "",
                                            method = "OpenID",
                                            target = user.uid,
                                            secret = "",
                                            anonymousUid = user.uid,
                                            firebaseToken = user.idToken,
                                            timeZone = TimeZone.getDefault().id
                                    )

                                    Logger.log("authUser api called $request")
                                    backendApi.authUser(request)

                             }
                 })
         }


    }
}
