/*
 * Draws one pager row for the song at a given index: a 72 dp cover with lock and completion
 * overlays, the title and artist, and a star banner laid over the row's right side. All input is
 * fixed in the constructor, so a change of list, selection or lock state needs a new instance;
 * only expanded is read live as Compose state. A tap on the row reports the song's levelId through
 * onSongClick, while a tap on a premium cover goes to onSubscribe. The Lottie banner appears only
 * on the row whose levelId equals selectedId while the modal is unlocked, and its form follows
 * expanded.
 */
package app.home.lessons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui.showSearchIcon
import com.lorsaria.amped.R
import app.veldevia.LevelSongUiModel

/**
 * Represents a page within the lesson pager.
 * The class encapsulates the song details and UI structure for a lesson display.
 * 
 * @param lessons The list of songs for the current score modal.
 * @param pageHeight The height of the pager page.
 * @param onSongClick Callback for when a lesson is selected.
 * @param onSubscribe Callback for when the user tries to access a locked section.
 * @param selectedId The ID of the currently selected song.
 * @param locked Whether the score modal is locked.
 * @param fragment The dialog that hosts the pager.
 * @param expanded Whether the selected song is currently expanded.
 */
class LessonPagerPage(
    private val lessons: List<LevelSongUiModel>,
    private val pageHeight: Dp,
    private val onSongClick: (String) -> Unit,
    private val onSubscribe: () -> Unit,
    private val selectedId: String,
    private val locked: Boolean,
    private val fragment: LevelStartDialogFragment,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun Content(page: PagerScope, index: Int) {

        // index must lie in 0 until lessons.size, or the list lookup throws; the pager is expected
        // to ask only for pages it has.
        val song = lessons[index]
        // =================== PAGE LAYOUT ===================
        //region PAGE SECTIONS
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(pageHeight)
                .padding(end = 8.dp)
                .clickable { // Update the selected song when tapped
                    // The receiver gets the song's id. With three songs, tapping the second row
                    // sends lessons[1].id.
                    onSongClick(song.id)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two 8 dp spacers pad the content above and below, inside the fixed pageHeight
            // set on the outer row.
            Column {
                Spacer(Modifier.height(8.dp))
                // Box stacks its children, so the banner Row below is drawn on top of the
                // cover-and-text Row and aligned to its centre end, not placed after it.
                Box {
                    Row {
                        // Image container
                        Box(
                            modifier = Modifier.size(72.dp)
                                .padding(start = 4.dp)
                        ) {
                            // Premium songs are drawn at half opacity, and a tap on their cover
                            // starts the subscription path; for other songs this handler does
                            // nothing.
                            Surface(
                                modifier = Modifier.size(72.dp)
                                    .alpha(if (song.isPremium) .5f else 1.0f) // Set opacity for locked songs
                                    .clickable {
                                        if (song.isPremium) onSubscribe()
                                    },
                                shape = RoundedCornerShape(10.dp),
                                color = Color.Transparent,
                            ) {
                                SongImageContent(song)
                            }
                            // Lock for locked image
                            if (song.isPremium) {
                                // Display lock
                                Image(
                                    painter = painterResource(R.drawable.ic_lock),
                                    contentDescription = null,
                                    modifier = Modifier.size(72.dp)
                                        .padding(12.dp),
                                    alignment = Alignment.Center,
                                )
                            }
                            // Mark for an already played song
                            if (song.isCompleted) {
                                // The completion mark is aligned to the top start of the 72 dp
                                // box, so it sits over the cover's corner, and it is drawn whether
                                // or not the song is premium.
                                Image(
                                    painter = painterResource(2131231923),
                                    contentDescription = "played song",
                                    modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
                                        .align(Alignment.TopStart)
                                        .size(20.dp),
                                )
                            }
                        }
                        //endregion

                        // =================== SONG METADATA ===================
                        //region SONG DETAILS
                        Column(
                            modifier = Modifier.padding(start = 6.dp)
                                .align(Alignment.CenterVertically)
                        ) {
                            // Title and artist each stay on one line and end in an ellipsis when
                            // too long; the artist line is also limited to 80 percent of the
                            // column's width.
                            Text(
                                text = song.songTitle,
                                modifier = Modifier.padding(bottom = 3.dp),
                                color = colorResource(R.color.white),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.montserrat)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Text(
                                text = song.artist,
                                modifier = Modifier.fillMaxWidth(0.8f),
                                color = colorResource(R.color.light),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.montserrat)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                    // Leveling banner
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 8.dp)
                            .align(Alignment.CenterEnd)
                            .background(colorResource(R.color.purple_background)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Banner only for the selected song of an unlocked modal
                        if (song.id == selectedId && !locked) {
                            // Reading expanded.value here subscribes this composable to it, so
                            // toggling the state recomposes the banner: false calls
                            // LottieBanner(false), true calls it with no argument.
                            val message = expanded.value
                            if (!message) {
                                fragment.LottieBanner(false)
                            } else {
                                fragment.LottieBanner()
                            }
                        }
                        // add leveling banner
                        val stars = song.currentStars
                        // showSearchIcon gets true for any non-zero star count and false when the
                        // song has no stars.
                        showSearchIcon(stars != 0)

                        // remember recomputes the label when the star count or max stars change. For
                        // maxStars 3 and currentStars 2 it reads "2/3"; a maxStars of 0 gives
                        // "n/a" whatever the star count.
                        val completed = remember(stars, song.maxStars) {
                            if (song.maxStars == 0) "n/a" else "$stars/${song.maxStars}"
                        }

                        // The star label follows whatever showSearchIcon drew, 3 dp after it, at
                        // the end of the banner because the row is arranged to the end.
                        Text(
                            text = completed,
                            modifier = Modifier.padding(start = 3.dp),
                            color = colorResource(R.color.light),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.montserrat)),
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            //endregion
        }
    }
}
