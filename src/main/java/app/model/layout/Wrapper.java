/*
 * Holds one Range in a final field, set once by the constructor.
 */
package app.model.layout;

public final class Wrapper {
  public final Range value;

  public Wrapper(Range value) {
    this.value = value;
  }

}
