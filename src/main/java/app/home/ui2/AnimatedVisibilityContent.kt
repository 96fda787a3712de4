package app.home.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import cards.CardModel
import com.lorsaria.amped.home.HomeCallbacks
import com.lorsaria.amped.home.HomeCard

/*
 * AnimatedVisibility block that renders the home card
 * together with its close action.
 */
fun AnimatedVisibilityContent(
    cardModel: CardModel,
    homeCallbacks: HomeCallbacks,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    HomeCard(
        cardModel,
        onClose = { homeCallbacks.closeCard() }
    )
}
