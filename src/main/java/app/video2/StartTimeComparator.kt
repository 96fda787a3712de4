/*
 * Orders LongPair ranges by start ascending, ignoring end, so pairs with equal starts compare as
 * equal.
 */
package app.video2

internal class StartTimeComparator :
            java.util.Comparator<VideoViewModel.LongPair> {
            override fun compare(
                a: VideoViewModel.LongPair,
                b: VideoViewModel.LongPair
            ): Int {
                return a.start.compareTo(b.start)
            }
        }
