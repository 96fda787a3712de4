/*
 * Copies the visible flag into the d holder of visibleState when started, so a caller can drive
 * that state from a plain boolean. create builds a new instance over the same state object and
 * flag, and invoke runs its invokeSuspend at once. Nothing suspends, so the write completes within
 * the same call.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.ComposeUtilsKt$ExpendBottomUp$3", f = "ComposeUtils.kt", l = {}, m = "invokeSuspend")
public final class ExpandBottomUpCoroutine extends ve.i_2 implements Ce.p_2 {
    public final e0.T_2<Boolean> visibleState;
    public final boolean visible;

    public ExpandBottomUpCoroutine(e0.T_2<Boolean> visibleState, boolean visible, te.d_2<? super ExpandBottomUpCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.visibleState = visibleState;
        this.visible = visible;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new ExpandBottomUpCoroutine(this.visibleState, this.visible, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExpandBottomUpCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        // The flag is the one captured at construction and is not read again, so each start writes
        // the value that was current when the block was built.
        Boolean visible = this.visible;
        e0.T_2<Boolean> state = this.visibleState;
        state.d.setValue(visible);
        return pe.q_2.a;
    }
}
