/*
 * When it runs, it puts the captured ForumViewModel through resetState, refresh and
 * setActive(false), in that order. invoke builds a copy bound to the given continuation and runs
 * its body at once. That body calls pe.l_2.b on the incoming result first and returns pe.q_2.a
 * without suspending.
 */
package forum.ui;

import app.forum.viewmodel.ForumViewModel;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$3$2", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class ForumSubGraphInitCoroutine extends ve.i_2 implements Ce.p_2 {
    public final ForumViewModel controller;

    public ForumSubGraphInitCoroutine(ForumViewModel forumViewModel, te.d_2<? super ForumSubGraphInitCoroutine> continuation) {
        super(2, (te.d_2) continuation);
        this.controller = forumViewModel;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        // The value argument is ignored; only controller is carried into the new instance.
        return (te.d_2<pe.q_2>) (te.d_2) new ForumSubGraphInitCoroutine(controller, (te.d_2) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((ForumSubGraphInitCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        ForumViewModel forumViewModel = this.controller;
        // All three calls finish, one after another on the same view model, before pe.q_2.a is
        // returned.
        forumViewModel.resetState();
        forumViewModel.refresh();
        forumViewModel.setActive(false);
        return pe.q_2.a;
    }
}
