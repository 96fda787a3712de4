/*
 * The one exception thrown when the device has no usable connection. It carries no message.
 */
package app.flow

object NoInternetException : Exception()
