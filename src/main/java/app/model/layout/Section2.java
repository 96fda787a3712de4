/*
 * Pairs a title with its rows; both are fixed at construction, and the row list is kept by
 * reference.
 */
package app.model.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section2 {
  public static final int NONE;
  public final String title;
  public final List<Row> rows;

  static {
    NONE = 0;
    // The created list is not kept.
    Collections.unmodifiableList(new ArrayList<>());
  }

  public Section2(String title, List<Row> rows) {
    this.title = title;
    this.rows = rows;
  }
}
