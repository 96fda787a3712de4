/*
 * What the onboarding sign-in needs from the data layer in one object: the session and user
 * stores, the profile store, the backend repositories, and the error mapper and clock it uses.
 */
package app.signin

import app.domain.user.UserRepository
import app.network.ErrorMapper
import app.repository.UserSessionRepository
import app.time.ClockProvider

class SessionInteractor(
    val settings: UserRepository,
    val users: UserSessionRepository,
    val profiles: profile.ProfileRepository,
    val errorMapper: ErrorMapper,
    val analytics: Any,
    val clock: ClockProvider,
    val subscriptions: Any,
)
