/*
 * Describes one selectable onboarding choice: display texts, a LabelProvider, a recommended flag,
 * an optional next screen event and a mutable selection flag. equals, hashCode and toString are
 * written by hand over all six fields.
 */
package app.onboarding2

import onboarding.ScreenEvent

class Option(
    val title: String,
    val subtitle: String? = null,
    val dataType: LabelProvider,
    val hasRecommendedFlag: Boolean = false,
    val nextScreenRoute: ScreenEvent? = null,
    ) {
    /**
     * The form the option lists (onboarding.*Options) call, with every argument given: the last
     * number is the defaults mask the compiled lists carry, and it changes nothing.
     */
    constructor(title: String, subtitle: String?, dataType: LabelProvider, hasRecommendedFlag: Boolean, nextScreenRoute: ScreenEvent?, defaults: Int) :
        this(title, subtitle, dataType, hasRecommendedFlag, nextScreenRoute)

    /**
     * This flag is part of equals and hashCode, so toggling it changes the hash. An option stored
     * in a HashSet or used as a map key cannot be found after a toggle.
     */
    var isSelected = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (dataType != other.dataType) return false
        if (hasRecommendedFlag != other.hasRecommendedFlag) return false
        // Two options that differ only in selection compare unequal.
        if (isSelected != other.isSelected) return false
        if (nextScreenRoute != other.nextScreenRoute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null subtitle or null next screen contributes 0. Each step multiplies the running
        // result by 31 before adding the next field's hash.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + dataType.hashCode()
        result = 31 * result + hasRecommendedFlag.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (nextScreenRoute?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Option(title=$title, subtitle=$subtitle, dataType=$dataType, " +
                "hasRecommendedFlag=$hasRecommendedFlag, isSelected=$isSelected, " +
                "nextScreenRoute=$nextScreenRoute)"
    }
}
