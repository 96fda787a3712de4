/*
 * Keeps the locals of navigateToSongs, the songs list included, while that method waits at one of
 * its two suspension points. invokeSuspend saves the result, sets the resume flag on labelState
 * and calls navigateToSongs again with nulls, leaving it to restore everything from these fields.
 */
package app.home.ui2;

import java.util.List;

@ve.e_2(c = "com.lorsaria.amped.home.PopupNavigator", f = "PopupNavigator.kt", l = {179, 180}, m = "navigateToSongs")
public final class NavigateToSongsContinuation extends ve.c_2 {

    public PopupNavigator savedNavigator;
    public String route;
    public i.e_2 callback;
    public i4.D_2 popup;
    public List songs;
    public Object result;
    public int labelState;
    public final PopupNavigator navigator;

    public NavigateToSongsContinuation(PopupNavigator navigator, ve.c_2 completion) {
        super(completion);
        this.navigator = navigator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.labelState |= Integer.MIN_VALUE;
        return navigator.navigateToSongs(null, null, null, this);
    }
}
