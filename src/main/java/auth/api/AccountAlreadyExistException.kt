/*
 * Error thrown when another account with the same credential already exists.
 */
package auth.api

data class AccountAlreadyExistException(override val message: String = "another account with the same credential already exists") :
  Throwable(message)
