/*
 * Orders values in one of two ways chosen by mode. Mode 0 sorts notes by string number from
 * highest to lowest. Any other mode sorts y9.b_2 values by a and then by b, both ascending.
 */
package app.lesson.chord

import com.lorsaria.amped.gamemodels.datamodel.Note

import java.util.Comparator

internal class StringOrderComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                // The operands are swapped: strings 6 and 2 compare as 2.compareTo(6), so the
                // higher string comes first.
                val n0 = b as Note
                val n1 = a as Note
                return n0.finger.string.compareTo(n1.finger.string)
            }
            else -> {
                val javaClass = a as com.google.android.gms.location.ActivityTransition
                val javaClass2 = b as com.google.android.gms.location.ActivityTransition
                com.google.android.gms.common.internal.Preconditions.checkNotNull(javaClass)
                com.google.android.gms.common.internal.Preconditions.checkNotNull(javaClass2)
                val useCase = javaClass.activityType
                val useCase1 = javaClass2.activityType
                // Equal a values fall through to b, and values equal in both give 0.
                if (useCase == useCase1) {
                    val rank = javaClass.transitionType
                    val rank1 = javaClass2.transitionType
                    if (rank == rank1) {
                        return 0
                    }
                    return if (rank < rank1) -1 else 1
                }
                return if (useCase < useCase1) -1 else 1
            }
        }

    }
}
