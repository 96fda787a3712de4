/*
 * Handles a failure in the block user stream. Each invoke builds a fresh handler that holds the
 * thrown error and runs it at once. That run sends a message made from a fixed prefix and the
 * error to Cg.a_2.a.c.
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


/** Logs the error of a failed block user request. */
@DebugMetadata(c = "com.lorsaria.amped.forum.UserProfileManagerImpl$blockUser$2", f = "UserProfileManager.kt", l = {}, m = "invokeSuspend")
public final class BlockUserErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public BlockUserErrorHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object continuation) {
        // The first argument is not read; only the error and the continuation are kept.
        BlockUserErrorHandler userErrorHandler = new BlockUserErrorHandler(3, (Continuation) continuation);
        userErrorHandler.error = (Throwable) th;
        return userErrorHandler.invokeSuspend(Unit.INSTANCE);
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
