/*
 * Other names screens use for the "no usable connection" failure of a request; both are the one
 * NoInternetException.
 */
package app.flow

typealias FlowException = NoInternetException

typealias FlowTimeoutException = NoInternetException
