/*
 * Draws a guide card: a black rounded Surface holding the guide image, the title texts, a locked
 * label and an optional number badge. A click runs only when the card is active or
 * viewModel.canOpen is true. It looks the id up in viewModel.getGuides() and stores either a
 * (guide id, null) or a (null, famous song) pair in viewModel.showFamousSongs. It then reads that
 * shared state back to choose which of two intents to start. GuideTitleTexts measures single-word
 * titles and shrinks their font so they fit the card width.
 */
package app.gridscreen

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import app.home.ui2.GuidesScreen
import app.home.ui2.NumberBadge
import app.compose2.GuidesImage
import logging.Logger
import app.ui.sections.GuideUiModel
import java.util.Locale

/**
 * The whole Surface handles the click; the context passed in is the one used to start activities.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GuideCard(uiModel: GuideUiModel, viewModel: GuidesViewModel, context: Context) {

        Surface(
            onClick = {
                if (uiModel.isActive || viewModel.canOpen.value) {
                    val id = uiModel.id
                    // The same message goes to the app logger and to the Crashlytics breadcrumb
                    // log.
                    Logger.e("onClick guide card id = $id")
                    FirebaseCrashlytics.getInstance()
                        .log("onClick guide card id = $id")

                    // Only a top-level guide with this id can choose the chapters path; an id that
                    // matches no guide gives false and falls through to the song lookup.
                    val shouldShowChapters =
                        viewModel.getGuides()
                            .find { course -> course.id == id }
                            ?.hasSeveralChapters
                            ?: false
                    if (shouldShowChapters) {
                        viewModel.showFamousSongs.value = Pair(id, null)
                    } else {
                        // A top-level guide with the id is tried first, then a guide that has a
                        // chapter with the id; in both cases the guide itself is mapped. For
                        // example, an id that belongs to chapter 7 of guide 3 maps guide 3.
                        val veldeVia = viewModel.getGuides().find { course -> course.id == id }?.mapToVeldeVia() ?:
                                    viewModel.getGuides().find { course -> course.chapters.any { chapter -> chapter.id == id } }?.mapToVeldeVia()
                        // When neither lookup finds anything, showFamousSongs keeps its earlier
                        // value, and the checks below act on that value.
                        if (veldeVia != null)
                            viewModel.showFamousSongs.value = Pair(null, veldeVia)
                    }


                    // Each pair written above has exactly one non-null side, and the chapters side
                    // is checked first.
                    if (viewModel.showFamousSongs.value?.first != null) {
                        val guide = viewModel.showFamousSongs.value!!.first!!
                        // Premium status comes from a top-level guide with this id, or else from
                        // any chapter with it, and is false when neither exists.
                        val isPremium = viewModel.getGuides().find { it.id == guide }?.isPremium
                            ?: (viewModel.getGuides()
                                .flatMap { it.chapters }
                                .find { it.id == guide }?.isPremium
                                ?: false)
                        // The subscription flag is true only when the content is premium and the
                        // data store reports that a subscription is needed.
                        val showSubscription =
                            isPremium && MyApp.AppAccessor.getInstance().syncDataStore.isFreeUser()

                        // setPackage limits the implicit action to components in this app's own
                        // package.
                        val intentGuide = Intent("action.guideschapter.open")
                        intentGuide.setPackage(MyApp.AppAccessor.getInstance().packageName)
                        intentGuide.putExtra("guides_chapter_id", viewModel.showFamousSongs.value!!.first)
                        intentGuide.putExtra("show_sub", showSubscription)
                        context.startActivity(intentGuide)
                    }
                    else if (viewModel.showFamousSongs.value?.second != null) {
                        // The song branch starts a different action and passes the mapped song as
                        // its only extra.
                        val song = viewModel.showFamousSongs.value!!.second!!

                        val intent = Intent("action.guidesaga.open")
                        intent.setPackage(MyApp.AppAccessor.getInstance().packageName)
                        intent.putExtra("famous_song", song)
                        context.startActivity(intent)
                    }
                }
            },
            modifier = Modifier
                .height(GuidesScreen.CARD_SIZE.dp)
                .padding(start = 6.dp, top = 20.dp, end = 6.dp, bottom = 20.dp)
                .clickable { },
            color = Color.Black,
            shape = RoundedCornerShape(20.dp)
        ) {
            // The image is drawn locked whenever the guide is inactive.
            GuidesImage(
                id = uiModel.id,
                imageUrl = uiModel.image,
                blur = !uiModel.isActive
            )
            GuideTitleTexts(title = uiModel.title, subtitle = uiModel.subtitle)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Inactive cards get an italic label 40dp above the bottom. It is uppercased with
                // Locale.ROOT, so the result does not depend on the device locale.
                if (!uiModel.isActive) {
                    Text(
                        text = stringResource(2131886360).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 40.dp),
                        color = colorResource(R.color.text_white),
                        fontSize = 10.sp,
                        fontStyle = FontStyle.Italic,
                        fontFamily = FontFamily(Font(2131296267))
                    )
                }
                // Copying the number to a local value lets the null check smart-cast it for
                // NumberBadge.
                val number = uiModel.number
                if (number != null) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .align(Alignment.BottomCenter)
                            .background(Color.Black, RectangleShape)
                    ) {
                        // The badge sits on a black rectangle 5dp above the bottom edge.
                        NumberBadge(number)
                    }
                }
            }
        }

}

/**
 * Shows the title in a fixed-height box aligned to the bottom, with an optional subtitle below it,
 * inside 15dp side padding.
 */
@Composable
fun GuideTitleTexts(title: String, subtitle: String?) {

    // This size is both the upper limit and the base that the shrink ratio multiplies.
    val maxFontSizeTitle = 20.sp

    val textMeasurer = rememberTextMeasurer()
    // neverEqualPolicy makes every write notify readers, even when the new size equals the old
    // one.
    val titleFontSize = remember { mutableStateOf(20.sp, neverEqualPolicy()) }

    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp)
    ) {
        // BoxWithConstraints supplies constraints.maxWidth in pixels, which is the width the title
        // must fit.
        BoxWithConstraints(
            modifier = Modifier
                .height(GuidesScreen.CARD_HEIGHT.dp)
                .fillMaxWidth(fraction = 1.0f),
            contentAlignment = Alignment.BottomCenter
        ) {

            // A single-word title that is wider than the box gets its font size scaled down to fit
            LaunchedEffect(title) {
                // Only a title without spaces is measured, because longer titles can wrap across
                // lines at the default size.
                val split = title.split(" ")
                if (split.size == 1) {
                    val maxWidth = constraints.maxWidth
                    // Measurement uses the same uppercase text, font and size as the Text below,
                    // so the result in pixels matches what will be drawn.
                    val width = textMeasurer
                        .measure(
                            text = AnnotatedString(title.uppercase(Locale.ROOT)),
                            style = TextStyle(
                                fontSize = maxFontSizeTitle,
                                fontFamily = FontFamily(Font(R.font.comfortaa_bold)),
                                textAlign = TextAlign.Center
                            )
                        )
                        .size
                        .width
                    if (width > maxWidth) {
                        // The size is scaled by the ratio of available width to measured width.
                        // For example, with 300px available and 400px measured, 20sp × 0.75 gives
                        // 15sp.
                        titleFontSize.value = maxFontSizeTitle * (maxWidth.toFloat() / width)
                    }
                }
            }
            // The Text reads titleFontSize, so it recomposes with the smaller size after the
            // effect writes it.
            Text(
                color = colorResource(R.color.text_white),
                text = title.uppercase(Locale.ROOT),
                fontSize = titleFontSize.value,
                fontFamily = FontFamily(Font(R.font.comfortaa_bold)),
                textAlign = TextAlign.Center
            )
        }
        // A subtitle is drawn only when it is non-null; an empty string still adds the padded box.
        if (subtitle != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The subtitle keeps a fixed 13sp size and is never measured or scaled.
                Text(
                    text = subtitle,
                    color = colorResource(R.color.text_white),
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.gilroy_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }

    }

}
