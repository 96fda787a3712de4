/*
 * Shares one blocked profiles holder between the updater and the collector; reads and writes
 * through either field reach the same object.
 */
package app.forum.viewmodel;

import Zf.e0_2;
import Zf.f0_2;

/**
 * Shared flow of the blocked user profiles; it starts empty and
 * blockedUsersFlowCopy refers to the same flow.
 */
public final class UserProfileState {
    public static final e0_2 blockedUsersFlow = f0_2.a(qe.y_2.a);
    public static final e0_2 blockedUsersFlowCopy = UserProfileState.blockedUsersFlow;
}
