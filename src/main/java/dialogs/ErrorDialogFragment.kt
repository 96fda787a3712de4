/*
 * The paywall's connection-error dialog is the app's connection-error dialog.
 */
package dialogs

typealias ErrorDialogFragment = connection.ConnectionErrorFragment
