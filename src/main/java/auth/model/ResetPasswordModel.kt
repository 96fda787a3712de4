/*
 * Wraps one non-null email string, with data-class equality, copy and toString.
 */
package auth.model

data class ResetPasswordModel(

    val email: String


)
