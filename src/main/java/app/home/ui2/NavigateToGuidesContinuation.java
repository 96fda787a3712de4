/*
 * Holds state for PopupNavigator.navigateToGuides across its single suspension. The fields keep
 * the navigator, route, callback and popup, and invokeSuspend re-enters navigateToGuides with null
 * arguments so it reads them back from here along with result.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.PopupNavigator", f = "PopupNavigator.kt", l = 226, m = "navigateToGuides")
public final class NavigateToGuidesContinuation extends ve.c_2 {

    public PopupNavigator savedNavigator;
    public String route;
    public i.e_2 callback;
    public i4.D_2 popup;
    public Object result;
    public int labelState;
    public final PopupNavigator navigator;

    public NavigateToGuidesContinuation(PopupNavigator navigator, ve.c_2 completion) {
        super(completion);
        this.navigator = navigator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.labelState |= Integer.MIN_VALUE;
        return navigator.navigateToGuides(null, null, null, this);
    }
}
