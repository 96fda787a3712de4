/*
 * The base screens' connection-error dialog is the splash screen's one.
 */
package errors

typealias ConnectionErrorFragment = connection.ConnectionErrorFragment
