/*
 * Starts a community load for one CommunitiesManagerImpl. invoke makes a fresh instance bound to
 * the same manager through create and runs its body, which calls loadCommunities once and
 * completes.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the communities of the manager.
 */
@DebugMetadata(c = "com.lorsaria.amped.forum.CommunitiesManagerImpl$1", f = "CommunitiesManager.kt", l = {}, m = "invokeSuspend")
public final class LoadCommunitiesAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CommunitiesManagerImpl manager;

    public LoadCommunitiesAction(CommunitiesManagerImpl communitiesManagerImpl, Continuation<? super LoadCommunitiesAction> continuation) {
        super(2, (Continuation<Object>) (Continuation) continuation);
        this.manager = communitiesManagerImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every call builds a new instance, so each invocation triggers its own load.
        return (Continuation<Unit>) (Continuation) new LoadCommunitiesAction(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoadCommunitiesAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // loadCommunities runs inside this call, and nothing here suspends.
        this.manager.loadCommunities();
        return Unit.INSTANCE;
    }
}
