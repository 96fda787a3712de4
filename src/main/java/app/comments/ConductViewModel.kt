/*
 * The community-conduct settings' view model under the name the home lambdas use for it
 * (KeyedActionLambda's blocked-users list).
 */
package app.comments

typealias ConductViewModel = app.conduct.CommunitySettingsViewModel
