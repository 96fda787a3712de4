/*
 * The audio settings screen's view model under the name the merged home callbacks use for it: the
 * playground's view model, whose engine takes the guitar volume.
 */
package app.audiosettings

typealias AudioSettingsViewModel = app.playground2.PlaygroundViewModel
