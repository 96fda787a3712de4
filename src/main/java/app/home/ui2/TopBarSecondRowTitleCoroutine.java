/*
 * Traces the top bar's title and subtitle as one message for Cg.a_2.a.a each time it is started.
 * create copies both strings into a new instance, and invoke runs it at once without suspending or
 * changing any state.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$3$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSecondRowTitleCoroutine extends ve.i_2 implements Ce.p_2 {
    public final String title;
    public final String subTitle;

    public TopBarSecondRowTitleCoroutine(String title, String subTitle, te.d_2<? super TopBarSecondRowTitleCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new TopBarSecondRowTitleCoroutine(this.title, this.subTitle, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSecondRowTitleCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        // For example, title Songs and subtitle Rock give title=Songs subTitle Rock, and a null
        // subtitle prints as null.
        Cg.a_2.a.a("title=" + this.title + " subTitle " + this.subTitle);
        return pe.q_2.a;
    }
}
