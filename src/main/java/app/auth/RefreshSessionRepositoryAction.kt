/*
 * Builds an AuthStateHolder in the same way as BackendAuthRepository.authUser, but from the
 * interactor's repository, and the request is always built from the user. The body runs in that
 * repository's scope, so internetHelper and backendApi resolve to its properties. The API call is
 * made inside the flow derived from internet status.
 */
package app.auth

import app.auth4.BackendAuthRequest
import auth.model.AuthModel
import calls.callAsFlow
import flowops.flatMapToLatest
import java.util.TimeZone
import logging.Logger

class RefreshSessionRepositoryAction(private val interactor : AuthInteractor) {

    suspend operator fun invoke(user: AuthModel): AuthStateHolder {
         return  interactor.backendAuthRepository.run{
                   AuthStateHolder(
                        internetHelper.observeInternetStatus().flatMapToLatest {
                             callAsFlow {
                                     // Unlike authUser, the access token and code are sent empty,
                                     // and the uid fills both email and id.
                                     val request = BackendAuthRequest(
                                            accessToken = "",
                                            provider = "OpenID",
                                            email = user.uid,
                                            code = "",
                                            id = user.uid,
                                            token = user.idToken,
                                            timezone = TimeZone.getDefault().id
                                    )

                                    Logger.log("authUser api called $request")
                                    backendApi.authUser(request)

                             }
                 })
         }


    }
}
