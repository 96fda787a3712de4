/*
 * The guitar type a person picks in the onboarding poll. value is the string stored in the user
 * profile and sent to the backend; UNKNOWN (empty value) stands for no answer.
 */
package app.onboarding2

enum class GuitarType(private val label: String) : LabelProvider {
    UNKNOWN(""),
    ELECTRIC("electric"),
    ACOUSTIC("acoustic"),
    BOTH("both"),
    NO_GUITAR("no_guitar");

    override fun getValue(): String = label

    companion object {
        /**
         * The type whose profile value is [value]; UNKNOWN for null or no match.
         */
        fun fromValue(value: String?): GuitarType = entries.firstOrNull { it.getValue() == value } ?: UNKNOWN

        fun fromString(value: String?): GuitarType = fromValue(value)
    }
}
