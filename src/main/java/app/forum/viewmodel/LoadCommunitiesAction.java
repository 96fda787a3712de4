/*
 * Starts a community load for one CommunitiesManagerImpl. invoke makes a fresh instance bound to
 * the same manager through create and runs its body, which calls loadCommunities once and
 * completes.
 */
package app.forum.viewmodel;

/**
 * Loads the communities of the manager.
 */
@ve.e_2(c = "com.lorsaria.amped.forum.CommunitiesManagerImpl$1", f = "CommunitiesManager.kt", l = {}, m = "invokeSuspend")
public final class LoadCommunitiesAction extends ve.i_2 implements Ce.p_2 {
    public final CommunitiesManagerImpl manager;

    public LoadCommunitiesAction(CommunitiesManagerImpl communitiesManagerImpl, te.d_2<? super LoadCommunitiesAction> continuation) {
        super(2, (te.d_2) continuation);
        this.manager = communitiesManagerImpl;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> continuation) {
        // Every call builds a new instance, so each invocation triggers its own load.
        return (te.d_2<pe.q_2>) (te.d_2) new LoadCommunitiesAction(this.manager, (te.d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadCommunitiesAction) (Object) create(coroutineScope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        // loadCommunities runs inside this call, and nothing here suspends.
        this.manager.loadCommunities();
        return pe.q_2.a;
    }
}
