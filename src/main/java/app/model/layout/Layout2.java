/*
 * Holds a layout record whose final fields fix an anchor, a section list, a Wrapper and a label;
 * Builder carries the same four values in plain mutable fields.
 */
package app.model.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Layout2 {
    public static final int NONE;

    public final Anchor anchor;

    public final List<Section2> entries;

    public final Wrapper meta;

    public final String label;

    static {
        NONE = 0;
        // The created list is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Layout2(Anchor anchor, List<Section2> sections, Wrapper meta, String label) {
        this.anchor = anchor;
        // The given list is stored as is, so later changes the caller makes to it show through
        // entries.
        this.entries = sections;
        this.meta = meta;
        this.label = label;
    }

    public static final class Builder {
        public Anchor anchor;
        public ArrayList entries;
        public Wrapper meta;
        public String label;
    }
}
