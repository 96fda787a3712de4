/*
 * Holds a start and end pair of long values, fixed at construction.
 */
package app.model.layout;

public final class Range {
  public final long start;

  public final long end;

  public Range(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
