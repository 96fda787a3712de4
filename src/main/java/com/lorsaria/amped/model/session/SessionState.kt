/*
 * One emission of the user session repository's session flow: the current session, or null when
 * nobody is signed in.
 */
package com.lorsaria.amped.model.session

import model.session.UserSession

data class SessionState(val userSession: UserSession?)
