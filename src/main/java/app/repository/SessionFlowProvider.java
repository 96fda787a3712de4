/*
 * Declares a single accessor, getFlow, returning an H_2.
 */
package app.repository;

import kotlinx.coroutines.flow.Flow;
import model.session.UserSession;

public interface SessionFlowProvider {
   Flow<UserSession> getFlow();
}
