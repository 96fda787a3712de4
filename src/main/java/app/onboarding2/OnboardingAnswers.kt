/*
 * The answers of the onboarding questionnaire other than skill level and guitar type. value is the
 * string stored in the user profile and sent to the backend.
 */
package app.onboarding2

enum class AgeGroup(private val label: String) : LabelProvider {
    LESS_THAN_19("less_than_19"),
    BETWEEN_20_AND_29("20_29"),
    BETWEEN_30_AND_39("30_39"),
    BETWEEN_40_AND_49("40_49"),
    BETWEEN_50_AND_59("50_59"),
    BETWEEN_60_AND_69("60_69"),
    BETWEEN_70_AND_79("70_79"),
    RATHER_NOT_SAY("rather_not_say");

    override fun getValue(): String = label
}

/** Whether the guitar is at hand right now; not stored in the profile. */
enum class GuitarOwnership(private val label: String) : LabelProvider {
    YES("with_me"),
    NO("not_with_me");

    override fun getValue(): String = label
}

enum class Goal(private val label: String) : LabelProvider {
    LEARN_BASICS("learn_basics"),
    PLAY_SONGS("play_songs"),
    SINGING("singing"),
    JAM("jam"),
    GO_PRO("go_pro"),
    MINDFULLNESS("mindfulness"),
    IMPROVE_TECHNIQUE("improve_technique"),
    LEARN_SONGS("learn_songs"),
    MAINTAIN_SKILLS("maintain_skills");

    override fun getValue(): String = label
}

enum class PracticeFrequency(private val label: String) : LabelProvider {
    FOUR_SEVEN_DAYS("4-7_days_week"),
    THREE_DAYS("3_days_week"),
    ONE_TWO_DAYS("1-2_days_week"),
    LESS_THAN_ONE_DAY("few_times_month");

    override fun getValue(): String = label
}

enum class MusicGenre(private val label: String) : LabelProvider {
    AMERICANA("americana"),
    BLUES("blues"),
    METAL("metal"),
    JAZZ("jazz"),
    POP("pop"),
    CLASSICAL("classical"),
    ROCK("rock"),
    COUNTRY("country");

    override fun getValue(): String = label
}
