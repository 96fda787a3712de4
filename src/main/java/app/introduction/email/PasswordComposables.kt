/*
 * Each lambda is wrapped by a_2 with its own key and false, and draws either fixed English text or
 * a painter icon, all in one shared color resource. When the $changed test and composer.r() both
 * pass, only composer.u() runs.
 */
package app.introduction.email

import E0.j_2
import M0.a_2
import resources.ColorResources
import resources.IconResolver
import widgets.IconViews
import widgets.Text

/**
 * Compose content lambdas for the labels and leading icons of the email and password fields.
 */
object PasswordComposables {

    /**
     * The label is the literal "Email" rather than a string resource, so it is not localized.
     */
    @JvmField
    val emailLabelContent = a_2(1428476412, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            Text.render(
                "Email", null, ColorResources.color(2131099825, composer), 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 6, 0, 131066
            )
        }
    }, false)

    /**
     * Uses the same drawable id as emailFieldContent in LoginComposables, tinted with the label
     * color.
     */
    @JvmField
    val emailIconContent = a_2(-1320406982, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            IconViews.painterIcon(
                IconResolver.painter(2131231567, composer, 0), "email icon", null,
                ColorResources.color(2131099825, composer), composer, 56, 4
            )
        }
    }, false)

    @JvmField
    val passwordLabelContent = a_2(-1048924877, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            Text.render(
                "Password", null, ColorResources.color(2131099825, composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
            )
        }
    }, false)

    /**
     * Makes the same call as emailIconContent but with a different drawable id.
     */
    @JvmField
    val passwordIconContent = a_2(-1320979471, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            IconViews.painterIcon(
                IconResolver.painter(2131231568, composer, 0), "email icon", null,
                ColorResources.color(2131099825, composer), composer, 56, 4
            )
        }
    }, false)
}
