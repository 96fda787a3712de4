/*
 * The questionnaire's step names and page kinds. ScreenEvent and JourneyStep name the same steps
 * (app.permissions.JourneyStep); SelectionType and ButtonStyle the same answer styles.
 */
package onboarding

typealias JourneyStep = app.permissions.JourneyStep

typealias ScreenEvent = app.permissions.JourneyStep

/**
 * How a page's options answer: not at all, one tap that moves on, several picks confirmed with
 * Continue, or the genres grid (several picks, three to a row). The last two need a pick.
 */
enum class ButtonStyle {
    NO_SELECTION,
    SINGLE_SELECTION,
    MULTIPLE_SELECTION,
    GENRES_SELECTION,
}

typealias SelectionType = ButtonStyle

/**
 * What a page shows under its texts: a list to pick one from, a list to pick several from, the
 * genres grid, an image, the journey timeline animation, or the loading bar.
 */
enum class ImageType {
    SINGLE_SELECT_TYPE,
    MULTI_SELECT_TYPE,
    GENRES_SELECT_TYPE,
    NO_SELECT_IMAGE_TYPE,
    NO_SELECT_ANIMATION_TYPE,
    NO_SELECT_LOADING_TYPE,
}
