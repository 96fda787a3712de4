/*
 * Declares a single accessor, getFlow, returning an H_2.
 */
package app.repository;

import Zf.H_2;

public interface SessionFlowProvider {
   H_2 getFlow();
}
