/*
 * Sets hasSubtitle to whether a subtitle string was supplied. create rebuilds the block with the
 * same subtitle and state holder, and invoke runs it at once without suspending.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$1$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSubtitleCoroutine extends ve.i_2 implements Ce.p_2 {
    public final String subTitle;
    public final E0.r0_2<Boolean> hasSubtitle;

    public TopBarSubtitleCoroutine(String subTitle, E0.r0_2<Boolean> hasSubtitle, te.d_2<? super TopBarSubtitleCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.subTitle = subTitle;
        this.hasSubtitle = hasSubtitle;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new TopBarSubtitleCoroutine(this.subTitle, this.hasSubtitle, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSubtitleCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        // Only null counts as absent. Any non-null subtitle, whatever its length, stores true, so
        // a null subTitle stores false and the text Rock stores true.
        Boolean hasSubtitle = this.subTitle != null;
        E0.r0_2<Boolean> state = this.hasSubtitle;
        state.setValue(hasSubtitle);
        return pe.q_2.a;
    }
}
