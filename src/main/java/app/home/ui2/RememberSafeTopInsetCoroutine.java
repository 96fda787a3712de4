/*
 * Reads the top inset from the view's root window insets and stores it in insetState as an Integer
 * for composition to read. create copies the view and state holder into a new instance, and invoke
 * runs it straight away. The block does one read and one write and never suspends.
 */
package app.home.ui2;

import android.view.View;

import com.lorsaria.amped.home.HomeActivity;

import java.util.WeakHashMap;

@ve.e_2(c = "com.lorsaria.amped.home.HomeActivity$rememberSafeTopInset$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RememberSafeTopInsetCoroutine extends ve.i_2 implements Ce.p_2 {
    public final View view;
    public final E0.r0_2<Integer> insetState;

    public RememberSafeTopInsetCoroutine(View view, E0.r0_2<Integer> insetState, te.d_2<? super RememberSafeTopInsetCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.view = view;
        this.insetState = insetState;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new RememberSafeTopInsetCoroutine(this.view, this.insetState, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RememberSafeTopInsetCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        WeakHashMap<View, r2.Q_2> weakHashMap = r2.F_2.a;
        // This lookup may give null; the check below then keeps topInset at 0.
        r2.V_2 rootWindowInsetsCompat = r2.F_2.e_2.a(this.view);
        // Top of the insets for type mask 1, or 0 when the view has no root insets
        int topInset = 0;
        if (rootWindowInsetsCompat != null) {
            // Field b of the returned object is the value stored, and a null object also ends at
            // 0.
            i2.b_2 statusBarInsets = rootWindowInsetsCompat.a.g(1);
            if (statusBarInsets != null) {
                topInset = statusBarInsets.b;
            } else {
                topInset = 0;
            }
        }
        int i = HomeActivity.ACTIVITY_INDEX;
        Integer integer = topInset;
        E0.r0_2<Integer> state = this.insetState;
        // The write happens on every run, even when the value is unchanged. A stored 0 can mean
        // either a zero inset or no insets at all, and readers cannot tell these apart.
        state.setValue(integer);
        return pe.q_2.a;
    }
}
