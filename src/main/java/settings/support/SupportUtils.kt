/*
 * Groups small stateless helpers: string joining, an integer size sum, scaled rounding, and FAQ
 * text lookup.
 */
package settings.support

import android.content.Context
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.mediarouter.media.MediaRouter

object SupportUtils {

    /**
     * StringBuilder.append writes a null String as the text "null", so a null part1 or part4
     * appears literally.
     */
    fun concatStrings(
        start: String,
        part1: String?,
        part2: String,
        part3: String?,
        part4: String?
    ): StringBuilder =
        StringBuilder(start).append(part1).append(part2).append(part3).append(part4)

    fun computeFieldSize(value: Int, size1: Int, size2: Int, size3: Int): Int =
        (CodedOutputStream.computeUInt32SizeNoTag(value) + size1 + size2 + size3)

    /**
     * Math.round on a Float rounds half toward positive infinity: x=1.0, y=0.5, scale=3 gives 4.5
     * and returns 5, while a sum of -4.5 returns -4.
     */
    fun roundedScaledSum(x: Float, y: Float, scale: Float): Int =
        Math.round((x + y) * scale)

    fun getFaqAnswer(
        question: String,
        questionMessage: String,
        fragment: Fragment,
        id: Int,
        answerMessage: String
    ): String {
        // Resolves id through the fragment, so the fragment must be attached to a context.
        return fragment.getString(id)
    }

    /**
     * The media router of the given context, which the app's route monitor follows.
     */
    fun forContext(context: Context): MediaRouter = MediaRouter.getInstance(context)

}
