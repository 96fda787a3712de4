/*
 * Base of the guide screen's sections: an id, a name, a display format, an optional icon URL, the
 * section's items and the detail title and subtitle. Subclasses may answer the getters from their
 * own fields.
 */
package app.ui.sections;

import java.util.List;

public abstract class GuideSectionUIModel<T> {

    private final String id;

    private final String name;

    private final String format;

    private final String iconUrl;

    private final List<T> data;

    private final String detailTitle;

    private final String detailSubtitle;

    public GuideSectionUIModel(String id, String name, String format, String iconUrl, List<T> data,
            String detailTitle, String detailSubtitle) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.iconUrl = iconUrl;
        this.data = data;
        this.detailTitle = detailTitle;
        this.detailSubtitle = detailSubtitle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<T> getData() {
        return data;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDetailSubtitle() {
        return detailSubtitle;
    }
}
