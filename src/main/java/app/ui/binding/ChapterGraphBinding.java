/*
 * The four Object fields change meaning with the constructor: the view constructor makes a holder
 * whose getRoot casts holders to ConstraintLayout, and the no-argument one makes a graph whose
 * visit casts dependencies to CompactMap. Only the method matching the constructor used can run.
 * visit orders nodes so each comes after everything it depends on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.viewbinding.ViewBinding;

import com.lorsaria.amped.gameview.widget.Arc;

import java.util.ArrayList;
import java.util.HashSet;

public final class ChapterGraphBinding implements ViewBinding {

    public final Object holders;
    public final Object dependencies;
    public final Object sorted;
    public final Object visiting;

    /**
     * Keeps rootView, progress, progressText and ninthMenuButton; the other three views are
     * dropped.
     */
    public ChapterGraphBinding(ConstraintLayout rootView, ImageView markerNinth, Arc progress, TextView progressText, ImageView secondaryActionNinth, TextView ninthMenuButton, TextView skip) {
        this.holders = rootView;
        this.dependencies = progress;
        this.sorted = progressText;
        this.visiting = ninthMenuButton;
    }

    public ChapterGraphBinding() {
        holders = new Pools.SimplePool<>(10);
        dependencies = new SimpleArrayMap<>();
        sorted = new ArrayList();
        visiting = new HashSet();
    }

    // Depth-first topological visit; dependencies are added to the result before the node itself.
    public void visit(Object o, ArrayList result, HashSet inProgress) {
        // Placed nodes return at once, so a shared node appears once. Example: A→B, A→C, B→C gives
        // [C, B, A].
        if (result.contains(o)){
            return;
        }

        // Reaching a node whose own dependencies are still being visited means a cycle, as in
        // A→B→A.
        if (inProgress.contains(o)){
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        inProgress.add(o);

        ArrayList arr;
        if ((arr = (ArrayList) ((SimpleArrayMap) dependencies).get(o)) != null) {
            int len = arr.size();
            for (int i = 0; i < len; i ++) {
                visit(arr.get(i), result, inProgress);
            }
        }

        // Removing the node before adding it lets later paths reach it without a false cycle
        // report.
        inProgress.remove(o);
        result.add(o);
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) holders;
    }

}
