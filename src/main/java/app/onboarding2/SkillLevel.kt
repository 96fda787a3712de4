/*
 * The skill level a person picks in the onboarding poll. value is the string stored in the user
 * profile and sent to the backend; UNKNOWN (empty value) stands for no answer.
 */
package app.onboarding2

enum class SkillLevel(private val label: String) : LabelProvider {
    // The first six in the order the quick tour reads levels by position (QuickTourStrings: UNKNOWN
    // to ADVANCED; its label of a later one throws).
    UNKNOWN(""),
    FIRST_TIMER("first-timer"),
    BEGINNER("beginner"),
    EASY_STRUMMER("easy_strummer"),
    INTERMEDIATE("intermediate"),
    ADVANCED("advanced"),
    STRUMMER("strummer"),
    EXPERT("expert"),
    GUITAR_GOD("guitar_god"),
    SKIP("skip");

    override fun getValue(): String = label

    companion object {
        /**
         * The level whose profile value is [value]; UNKNOWN for null or no match.
         */
        fun fromValue(value: String?): SkillLevel = entries.firstOrNull { it.getValue() == value } ?: UNKNOWN

        fun fromString(value: String?): SkillLevel = fromValue(value)

        /**
         * Matches the enum name, ignoring case, then the profile value.
         */
        fun fromName(name: String?): SkillLevel =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: fromValue(name)
    }
}
