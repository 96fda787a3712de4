/*
 * Reaches the application's session repository through MyApp's companion.
 */
package app.parsing.utils

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

/**
 * Takes the accessor as a parameter; the two extensions below make the same call as members of
 * MyApp.AppAccessor.
 */
fun createUserSessionRepository(accessor: MyApp.AppAccessor): UserSessionRepository =
    accessor.instance.userSessionRepository()

/**
 * Computed on each read, not stored.
 */
val MyApp.AppAccessor.repository: UserSessionRepository
    get() = instance.userSessionRepository()

fun MyApp.AppAccessor.userSessionRepository(): UserSessionRepository =
    instance.userSessionRepository()
