/*
 * Refreshes the view model's communities, using viewModel.stateFlow as a busy flag. A run that
 * finds the flag TRUE does nothing; otherwise it sets TRUE, calls refresh and then
 * loadCommunities, and sets the flag back to FALSE.
 */
package app.forum.viewmodel;

import E0.n1;

/**
 * Refreshes and reloads the communities, unless this is already running.
 */
@ve.e_2(c = "com.lorsaria.amped.forum.ForumViewModel$refreshCommunities$1", f = "ForumViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshCommunitiesAction extends ve.i_2 implements Ce.p_2 {
    public final ForumViewModel viewModel;

    public RefreshCommunitiesAction(ForumViewModel forumViewModel, te.d_2<? super RefreshCommunitiesAction> continuation) {
        super(2, (te.d_2) continuation);
        this.viewModel = forumViewModel;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> continuation) {
        return (te.d_2<pe.q_2>) (te.d_2) new RefreshCommunitiesAction(this.viewModel, (te.d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshCommunitiesAction) (Object) create(coroutineScope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);

        ForumViewModel viewModel = this.viewModel;
        n1 stateFlow = viewModel.stateFlow;

        // The value is unboxed here, so the flag must hold a non-null Boolean.
        if ((Boolean) stateFlow.getValue()) {
            return pe.q_2.a;
        }

        // Setting TRUE before refresh makes any run that reads the flag meanwhile return early.
        stateFlow.setValue(Boolean.TRUE);
        viewModel.refresh();
        // Communities load only after refresh returns.
        viewModel.loadCommunities();
        stateFlow.setValue(Boolean.FALSE);

        return pe.q_2.a;
    }
}
