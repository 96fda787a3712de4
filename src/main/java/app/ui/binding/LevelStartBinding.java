/*
 * View binding of the level start dialog (level_start): the title and description texts and the
 * ok, next and reset buttons LevelStartFragment wires.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorsaria.amped.R;

/**
 * Plain view binding of a fixed set of five views, looked up once in bind.
 */
public final class LevelStartBinding implements ViewBinding {

    /**
     * Private. Callers reach the root through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView lessonTextTitle;
    public final TextView lessonTextDescription;
    public final MaterialButton okButton;
    public final MaterialButton nextButton;
    public final View resetLessonEvent;

    private LevelStartBinding(ConstraintLayout rootView, TextView lessonTextTitle, TextView lessonTextDescription,
            MaterialButton okButton, MaterialButton nextButton, View resetLessonEvent) {
        this.rootView = rootView;
        this.lessonTextTitle = lessonTextTitle;
        this.lessonTextDescription = lessonTextDescription;
        this.okButton = okButton;
        this.nextButton = nextButton;
        this.resetLessonEvent = resetLessonEvent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LevelStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's root, not the parent, is bound below.
        View root = inflater.inflate(R.layout.level_start, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LevelStartBinding bind(View rootView) {
        // id is set before each lookup, so when one fails it still holds that view's id. If
        // ok_button is missing, for example, id is R.id.ok_button when the exception is built.
        int id = R.id.lesson_text_title;
        // View.findViewById also checks the root view itself, as well as its descendants.
        TextView lessonTextTitle = rootView.findViewById(id);
        if (lessonTextTitle != null) {
            id = R.id.lesson_text_description;
            TextView lessonTextDescription = rootView.findViewById(id);
            if (lessonTextDescription != null) {
                id = R.id.ok_button;
                MaterialButton okButton = rootView.findViewById(id);
                if (okButton != null) {
                    id = R.id.next_button;
                    MaterialButton nextButton = rootView.findViewById(id);
                    if (nextButton != null) {
                        id = R.id.reset_lesson_event;
                        View resetLessonEvent = rootView.findViewById(id);
                        if (resetLessonEvent != null) {
                            // Reached only when all five views exist. The root must be a
                            // ConstraintLayout, or this cast throws.
                            return new LevelStartBinding((ConstraintLayout) rootView, lessonTextTitle,
                                    lessonTextDescription, okButton, nextButton, resetLessonEvent);
                        }
                    }
                }
            }
        }
        // Reached on the first missing view only. Later views are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
