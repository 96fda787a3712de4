/*
 * The inside of one chapter card, the plain composable form of ChapterItemContent and
 * ButtonComposables (decompiled composable lambdas that pass the Composer by hand): the chapter
 * image, blurred while the chapter is not active; the difficulty badge; a dark overlay while the
 * card is locked; the progress icon, the lesson and video-lesson counts and the title; then, for an
 * inactive chapter, its coming-soon label, for an active one the select button that runs onClick.
 */
package app.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose2.ImageWithOptionalBlur
import app.home.ui2.RankBadge
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.Chapter
import java.util.Locale

/**
 * The card creates no container of its own, so the caller's layout places these children in the
 * order they are emitted. locked and chapter.isActive are separate inputs: locked adds the dark
 * overlay and is passed to the progress icon, while isActive switches the image blur and the
 * bottom label or button.
 */
@Composable
fun ChapterCardContent(chapter: Chapter, locked: Boolean, onClick: ChapterClickHandler, count: Int, secondCount: Int, progress: Float) {
    // Blur is on exactly when the chapter is inactive. A missing image URL becomes an empty string
    // instead of null.
    ImageWithOptionalBlur(chapter.chapterImageUrl.orEmpty(), !chapter.isActive, null)
    // The badge appears only when the chapter has a difficulty level.
    chapter.difficultyLevel?.let { level ->
        Box(modifier = Modifier.padding(top = 16.dp, end = 8.dp)) { RankBadge(level.toInt()) }
    }
    // The overlay comes after the image and badge and before the text. It is black at half opacity
    // and fills the whole card.
    if (locked) Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)))
    Box(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp)) {
        Column(
            modifier = Modifier.align(Alignment.TopStart).fillMaxHeight().fillMaxWidth().padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // progressIcon receives locked as well as progress, so the icon can differ for locked
            // chapters.
            Box(modifier = Modifier.fillMaxWidth().height(16.dp), contentAlignment = Alignment.Center) { progressIcon(progress, locked) }
            // A count of zero still creates an empty Text with its top padding, which keeps the
            // rows below at the same height. The second format argument adds the plural: a count
            // of 3 passes (3, "s"), and a count of 1 passes (1, "").
            CountText(if (count == 0) "" else stringResource(2131886318, count, if (count > 1) "s" else ""), 10f)
            // This line follows the same zero and plural rule as the first count, with a smaller
            // top gap.
            CountText(if (secondCount == 0) "" else stringResource(2131886319, secondCount, if (secondCount > 1) "s" else ""), 5f)
            Text(
                chapter.title,
                modifier = Modifier.padding(top = 20.dp),
                color = colorResource(2131100574),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(2131296268)),
                textAlign = TextAlign.Center
            )
        }
        // The two branches exclude each other. An inactive chapter shows only its label and cannot
        // be selected from the card; an active one shows only the select button.
        if (!chapter.isActive) {
            Text(
                stringResource(2131886596).uppercase(Locale.ROOT),
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 52.dp),
                color = colorResource(2131100574),
                fontSize = 12.sp,
                fontWeight = FontWeight(1),
                fontFamily = FontFamily(Font(2131296287)),
                textAlign = TextAlign.Center
            )
        } else {
            SelectButton(onClick)
        }
    }
}

/**
 * Both count lines share this style. top is the gap above the text, given in dp.
 */
@Composable
private fun CountText(text: String, top: Float) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(top = top.dp),
        color = colorResource(2131100574),
        fontSize = 10.sp,
        fontFamily = FontFamily(Font(2131296266)),
        textAlign = TextAlign.Center
    )
}

/** The select button of an active chapter: its uppercased label and the select icon. */
@Composable
private fun BoxScope.SelectButton(onClick: ChapterClickHandler) {
    // Its bottom padding of 40dp places it a little lower on the card than the inactive label,
    // which has 52dp.
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.BottomCenter).wrapContentWidth().padding(bottom = 40.dp),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(2131100574))
    ) {
        Text(
            stringResource(2131886971).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 18.dp),
            color = colorResource(2131099687),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(2131296267))
        )
        // The icon's end padding matches the text's start padding of 18dp, so the button's content
        // has equal space on both sides.
        Icon(painterResource(2131231729), "selectButton", Modifier.padding(start = 8.dp, end = 18.dp), Color.Black)
    }
}
