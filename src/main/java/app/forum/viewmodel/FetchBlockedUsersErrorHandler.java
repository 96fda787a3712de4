/*
 * Handles a failure while fetching blocked users. invoke wraps the thrown error, its second
 * argument, in a new handler and runs it immediately. That run hands a message built from a fixed
 * prefix and the error to Cg.a_2.a.c.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import timber.log.Timber;


/**
 * Logs the error of a failed request for the blocked users.
 */
@DebugMetadata(
  c = "com.lorsaria.amped.forum.UserProfileManagerImpl$fetchBlockedUsers$2",
  f = "UserProfileManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class FetchBlockedUsersErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public FetchBlockedUsersErrorHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call makes a new instance, so handlers never share a stored error.
        FetchBlockedUsersErrorHandler fetchBlocked = new FetchBlockedUsersErrorHandler(
            3,
            (Continuation) obj3
        );

        fetchBlocked.error = (Throwable) obj2;

        return fetchBlocked.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        Throwable th = error;

        Timber.e("prefetchAllCommunities error: " + th);

        return Unit.INSTANCE;
    }
}
