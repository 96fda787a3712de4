/*
 * Each lambda draws either fixed English text or a painter icon, all in one shared color resource.
 */
package app.introduction.email

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

/**
 * Compose content lambdas for the labels and leading icons of the email and password fields.
 */
object PasswordComposables {

    /**
     * The label is the literal "Email" rather than a string resource, so it is not localized.
     */
    @JvmField
    val emailLabelContent: @Composable () -> Unit = {
            Text(
                "Email", color = colorResource(2131099825)
            )
    }

    /**
     * Uses the same drawable id as emailFieldContent in LoginComposables, tinted with the label
     * color.
     */
    @JvmField
    val emailIconContent: @Composable () -> Unit = {
            Icon(
                painterResource(2131231567), "email icon",
                tint = colorResource(2131099825)
            )
    }

    @JvmField
    val passwordLabelContent: @Composable () -> Unit = {
            Text(
                "Password", color = colorResource(2131099825)
            )
    }

    /**
     * Makes the same call as emailIconContent but with a different drawable id.
     */
    @JvmField
    val passwordIconContent: @Composable () -> Unit = {
            Icon(
                painterResource(2131231568), "email icon",
                tint = colorResource(2131099825)
            )
    }
}
