/*
 * Shares one blocked profiles holder between the updater and the collector; reads and writes
 * through either field reach the same object.
 */
package app.forum.viewmodel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Shared flow of the blocked user profiles; it starts empty and
 * blockedUsersFlowCopy refers to the same flow.
 */
public final class UserProfileState {
    public static final MutableStateFlow blockedUsersFlow = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
    public static final MutableStateFlow blockedUsersFlowCopy = UserProfileState.blockedUsersFlow;
}
