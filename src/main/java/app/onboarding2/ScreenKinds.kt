/*
 * What an onboarding page (ScreenState) shows besides its texts and options, and which profile
 * answer it asks for.
 */
package app.onboarding2

sealed class ImageScreenType {
    object RatingImageScreen : ImageScreenType()
    object GoalsOptionsScreen : ImageScreenType()
    object SharingExpScreen : ImageScreenType()
}

sealed class ProfileDataType {
    object RequestSkillLevelData : ProfileDataType()
    object RequestGuitarTypeData : ProfileDataType()
    object RequestDoYouHaveYourGuitarData : ProfileDataType()
    object RequestHowOftenData : ProfileDataType()
}
