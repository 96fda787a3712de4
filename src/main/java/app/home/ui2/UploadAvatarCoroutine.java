/*
 * Runs the given ClickActionRunner as a suspendable block with no suspension point. create wraps
 * the same runner in a new instance for each start, and invoke runs that instance's invokeSuspend
 * directly, so the runner fires once per invoke.
 */
package app.home.ui2;

import app.home.compose.ClickActionRunner;

@ve.e_2(c = "com.lorsaria.amped.home.HomeViewModel$uploadAvatar$1$2$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UploadAvatarCoroutine extends ve.i_2 implements Ce.p_2 {
    public final ClickActionRunner callback;

    public UploadAvatarCoroutine(ClickActionRunner callback, te.d_2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new UploadAvatarCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UploadAvatarCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        // Any exception the runner throws leaves invokeSuspend unhandled and reaches the caller.
        this.callback.invoke();
        return pe.q_2.a;
    }
}
