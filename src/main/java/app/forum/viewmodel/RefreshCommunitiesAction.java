/*
 * Refreshes the view model's communities, using viewModel.stateFlow as a busy flag. A run that
 * finds the flag TRUE does nothing; otherwise it sets TRUE, calls refresh and then
 * loadCommunities, and sets the flag back to FALSE.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;


/**
 * Refreshes and reloads the communities, unless this is already running.
 */
@DebugMetadata(c = "com.lorsaria.amped.forum.ForumViewModel$refreshCommunities$1", f = "ForumViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshCommunitiesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForumViewModel viewModel;

    public RefreshCommunitiesAction(ForumViewModel forumViewModel, Continuation<? super RefreshCommunitiesAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = forumViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshCommunitiesAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshCommunitiesAction) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        ForumViewModel viewModel = this.viewModel;
        MutableState<Boolean> stateFlow = viewModel.stateFlow;

        // The value is unboxed here, so the flag must hold a non-null Boolean.
        if ((Boolean) stateFlow.getValue()) {
            return Unit.INSTANCE;
        }

        // Setting TRUE before refresh makes any run that reads the flag meanwhile return early.
        stateFlow.setValue(Boolean.TRUE);
        viewModel.refresh();
        // Communities load only after refresh returns.
        viewModel.loadCommunities();
        stateFlow.setValue(Boolean.FALSE);

        return Unit.INSTANCE;
    }
}
