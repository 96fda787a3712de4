/*
 * Thrown by VideoFragment when its VideoUrls hold no URL for the current orientation.
 */
package errors

class MissingUrlException : IllegalStateException()
