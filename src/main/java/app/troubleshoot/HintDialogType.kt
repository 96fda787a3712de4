/*
 * The hint types the settings and result screens open the troubleshooting dialog with; the same
 * values the dialog reads back.
 */
package app.troubleshoot

typealias HintDialogType = app.troubleshooting.utils.DialogType
