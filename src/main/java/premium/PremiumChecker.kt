/*
 * Answers completion questions over a set of catalogue levels: a course or chapter counts as done
 * when every one of its levels is completed.
 */
package premium

import com.lorsaria.amped.plist_models.models.Level

object PremiumChecker {

    fun check(levels: List<Level>): Boolean = levels.all { it.isCompleted }

    fun hasPremium(levels: List<Level>): Boolean = check(levels)

    fun hasPremiumLevels(levels: List<Level>): Boolean = check(levels)

    fun isCompleted(levels: List<Level>): Boolean = check(levels)
}
