/*
 * Immutable holder of an index, two cc.NoteStyle values and a float ratio, all fixed in the
 * constructor.
 */
package app.playground;

public final class PlaybackConfig {
   public final cc.NoteStyle first;
   public final int index;
   public final cc.NoteStyle second;
   public final float ratio;

   public PlaybackConfig(int index, cc.NoteStyle first, cc.NoteStyle second, float ratio) {
      this.index = index;
      this.first = first;
      this.second = second;
      this.ratio = ratio;
   }
}
