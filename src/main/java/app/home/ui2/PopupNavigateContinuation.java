/*
 * Holds the saved locals and resume state for PopupNavigator.navigate, which suspends at four
 * points. On resume it stores the result, flags labelState and calls navigate again with null
 * arguments so that method can restore its inputs from these fields.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.PopupNavigator", f = "PopupNavigator.kt", l = {37, 38, 44, 47}, m = "navigate")
public final class PopupNavigateContinuation extends ve.c_2 {

    public PopupNavigator savedNavigator;
    public String route;
    public i.e_2 callback;
    public i4.D_2 popup;
    public PopupNavigator targetNavigator;
    public Object result;
    public int labelState;
    public final PopupNavigator host;

    public PopupNavigateContinuation(PopupNavigator navigator, ve.c_2 completion) {
        super(completion);
        this.host = navigator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.labelState |= Integer.MIN_VALUE;
        return host.navigate(null, null, null, this);
    }
}
