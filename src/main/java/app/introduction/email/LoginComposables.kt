/*
 * Holds four composable content lambdas, each passed to a_2 with its own key and false: a
 * send-button label, a text label, an email-field icon and a helper icon. Each lambda calls only
 * composer.u() when its $changed mask test and composer.r() both pass, and otherwise draws its
 * content from string, font, drawable and color resources.
 */
package app.introduction.email

import E0.j_2
import M0.a_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.Color2
import fonts.FontFamilies
import fonts.FontResource
import icons.IconVectors
import layout.ButtonScope
import resources.ColorResources
import resources.IconResolver
import strings.StringResources
import units.CollectionsFactory
import widgets.IconViews
import widgets.Text

object LoginComposables {
    /**
     * Takes a ButtonScope and tests $changed with 0x51 against 0x10, unlike the others. The label
     * string is upper-cased before it is drawn at 12 sp in buttonTextColor.
     */
    @JvmField
    val sendButtonContent = a_2(366582229, { _: ButtonScope, composer: j_2, `$changed`: Int ->
        if (`$changed` and 0x51 == 0x10 && composer.r()) {
            composer.u()
        } else {
            val label = StringResources.get(2131886537, composer).uppercase()
            val color = Color2.buttonTextColor
            val fontFamily = FontFamilies.family(FontResource.font(2131296267))
            Text.render(
                label, null, color, CollectionsFactory.sp(12), null, null, fontFamily, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3456, 0, 130994
            )
        }
    }, false)

    /**
     * Draws text only: a string resource at 14 sp in labelTextColor with its own font.
     */
    @JvmField
    val labeledIconContent = a_2(403149914, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            val fontFamily = FontFamilies.family(FontResource.font(2131296287))
            val fontSize = CollectionsFactory.sp(14)
            val color = Color2.labelTextColor
            Text.render(
                StringResources.get(2131886430, composer), null, color, fontSize, null, null, fontFamily, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130994
            )
        }
    }, false)

    /**
     * Draws a painter icon described as "enter email here", inset 8 dp from the start edge.
     */
    @JvmField
    val emailFieldContent = a_2(-1253856327, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            IconViews.painterIcon(
                IconResolver.painter(2131231567, composer, 0), "enter email here",
                Modifier.padding(start = 8.dp), 0L, composer, 440, 8
            )
        }
    }, false)

    /**
     * The content description comes from a string resource and the tint from a color resource,
     * both read through the composer.
     */
    @JvmField
    val helperIconContent = a_2(593064484, { composer: j_2, `$changed`: Int ->
        if (`$changed` and 0xb == 0x2 && composer.r()) {
            composer.u()
        } else {
            IconViews.vectorIcon(
                IconVectors.vector(), StringResources.get(2131886333, composer), null,
                ColorResources.color(2131099831, composer), composer, 0, 4
            )
        }
    }, false)
}
