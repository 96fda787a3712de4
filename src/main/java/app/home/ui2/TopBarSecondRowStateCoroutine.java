/*
 * Traces the top bar's second-row inputs by joining state, title and subtitle into one message for
 * Cg.a_2.a.a. create copies the three captured values into a new instance and invoke runs it at
 * once; nothing is written back and nothing suspends.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$2$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSecondRowStateCoroutine extends ve.i_2 implements Ce.p_2 {
    public final int state;
    public final String title;
    public final String subTitle;

    public TopBarSecondRowStateCoroutine(int state, String title, String subTitle, te.d_2<? super TopBarSecondRowStateCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.state = state;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        String title = this.title;
        String subTitle = this.subTitle;
        return (te.d_2<pe.q_2>) (te.d_2) new TopBarSecondRowStateCoroutine(this.state, title, subTitle, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSecondRowStateCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        // Concatenation prints the int state in decimal and null fields as null. For example,
        // state 2, title Home and a null subtitle give state 2 title Home subTitle null.
        Cg.a_2.a.a("state " + this.state + " title " + this.title + " subTitle " + this.subTitle);
        return pe.q_2.a;
    }
}
