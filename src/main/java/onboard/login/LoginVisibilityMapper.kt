/*
 * Inverts a visibility: VISIBLE becomes GONE, and anything else, null or INVISIBLE included,
 * becomes VISIBLE.
 */
package onboard.login

import android.view.View

internal object LoginVisibilityMapper : Function1<Int?, Int> {
        override fun invoke(value: Int?): Int {
            return if (value == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
