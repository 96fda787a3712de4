/*
 * Holds direct references to the views of a panel rooted in a ConstraintLayout, including two
 * GridViews for usernames and username suggestions, and returns that root through getRoot. It has
 * no observing, dirty tracking or variables, so callers set all view content themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class GridPanelBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView currentUser;

  public final TextView empty;

  public final View headerLabel;

  public final TextView label;

  public final View point1;

  public final View point11;

  public final View point3;

  public final FrameLayout progressHorizontal;

  public final TextView subtitle;

  public final View tabLayout;

  public final View point1BottomView;

  public final View transparentDivider;

  public final GridView usernameSuggestionGrid;

  public final TextView username;

  public final GridView usernamesGrid;

  public final View viewme;

  /**
   * Stores every argument exactly as given, with no null checks, so a null argument stays null in
   * its final field.
   */
  public GridPanelBinding(ConstraintLayout rootView, TextView currentUser, TextView empty,
      View headerLabel, TextView label, View point1, View point11,
      View point3, FrameLayout progressHorizontal, TextView subtitle,
      View tabLayout, View point1BottomView, View transparentDivider,
      GridView usernameSuggestionGrid, TextView username, GridView usernamesGrid,
      View viewme) {
    this.rootView = rootView;
    this.currentUser = currentUser;
    this.empty = empty;
    this.headerLabel = headerLabel;
    this.label = label;
    this.point1 = point1;
    this.point11 = point11;
    this.point3 = point3;
    this.progressHorizontal = progressHorizontal;
    this.subtitle = subtitle;
    this.tabLayout = tabLayout;
    this.point1BottomView = point1BottomView;
    this.transparentDivider = transparentDivider;
    this.usernameSuggestionGrid = usernameSuggestionGrid;
    this.username = username;
    this.usernamesGrid = usernamesGrid;
    this.viewme = viewme;
  }

  /**
   * Returns the ConstraintLayout stored as rootView, which is the same object on every call.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
