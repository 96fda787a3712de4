/*
 * Adapts text link clicks to a plain callback: any link, whatever its target, prints a log line
 * and then runs onEmailClick.
 */
package app.compose2

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(private val onEmailClick: () -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        println("link clicked")
        onEmailClick()
    }
}
