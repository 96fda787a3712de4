/*
 * Draws the chapter picker: a header with the search query and a horizontal row of chapter cards
 * showing lesson counts and progress. chapterRow reads chapters, progress fractions and completion
 * flags from ChapterViewModel by the same index, so refreshProgress must first have filled those
 * lists for the current chapters. Card width depends on the screen width and the chapter count. A
 * tap is logged, then reported through onSelected with the index, chapter id and context.
 */
package app.chapters

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.ui.BaseActivity
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.Chapter
import app.logging.AppLogger

@Composable
fun topBar(activiy:BaseActivity,
           vm: ChapterViewModel,m:Boolean,
           goBack:()->Unit){
    // The title is the search query in upper case; reading the state here recomposes the bar when
    // the query changes.
    val c=vm.searchQuery.value.uppercase();

    Row(modifier= Modifier.fillMaxWidth().fillMaxHeight(0.2f).padding(top=8.dp,bottom=8.dp),verticalAlignment = Alignment.CenterVertically){
        Icon(painter= painterResource(id=R.drawable.back), contentDescription ="backButton", modifier=
        Modifier.padding(start=30.dp).clickable { goBack() }, tint = Color.White)
        Row(
            modifier= Modifier.fillMaxWidth(),
            horizontalArrangement= Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Column(modifier= Modifier.fillMaxWidth(),verticalArrangement = Arrangement.Center,horizontalAlignment=Alignment.CenterHorizontally){
                Text(text = c,
                    color= colorResource(R.color.white),
                    fontSize = 22.sp,fontFamily= FontFamily(Font(R.font.nunito)))
                // m is true when there are more than three chapters, the case where cards are
                // narrower than the screen and the row scrolls.
                if (m)
                    Text(
                        text = stringResource(R.string.swipe_action),
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color= colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.roboto)),
                    )
            }
        }
    }

}

@Composable
fun chapterRow(activity:BaseActivity,
               vm: ChapterViewModel,
               onSelected:(Int,String,Context)->Unit){
    val ctx=LocalContext.current;
    val chapters=vm.chapters;
    // One to three chapters share the screen width equally; any other count, zero included, fits
    // 2.5 cards per screen, so on a 360 dp screen two chapters are 180 dp wide and five are 144
    // dp.
    val chW=when (chapters.size) {
        0x1, 0x2, 0x3->
            (LocalConfiguration.current.screenWidthDp.toFloat() /
                    (chapters.size).toFloat())
        else->
            (LocalConfiguration.current.screenWidthDp / 2.5f)
    };
    val rowState=rememberLazyListState();
    Column(modifier= Modifier.fillMaxSize().background(colorResource(R.color.black_4))) {
        topBar(activity, vm,chapters.size>3){
            activity.onBackPressed();
        };
        LazyRow(modifier = Modifier.fillMaxHeight().
        width(LocalConfiguration.current.screenWidthDp.dp+1.dp),
            state=rowState,
            horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Items are keyed by chapter id, so each card's remembered counts stay with their
            // chapter as the list changes; duplicate ids cannot be used as keys.
            items (
                count=chapters.size, key={idx->chapters[idx].id}
            ){ idx->
                val chapter=chapters[idx];
                // Both lists are indexed by chapter position and must be at least as long as
                // chapters, or this throws.
                val progress=vm.progressFractionsView[idx];
                val completed=vm.completedFlagsView[idx];
                // The progress fraction goes into the height parameter and the completed flag into
                // enabled.
                chapterCard(chapter, vm,
                    chW, progress,
                    completed) {
                    // The selection reaches the app log and the Crashlytics log before the
                    // callback runs.
                    val msg="onClick chapter selected id=${chapters[idx].id}"
                    AppLogger.e(msg)
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
                    onSelected(idx, chapters[idx].id,ctx);
                }

            }
        }
    }
}

/**
 * One chapter card whose click runs a ChapterActivationAction built from the chapter, the view
 * model's repository and onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun chapterCard(
    chapter: Chapter,
    vm: ChapterViewModel,
    width: Float,
    height: Float,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // remember has no key, so both counts are computed once while the card stays composed.
    val total = remember {
        vm.collectStarRefs(chapter, NotVideoLessonFilter).size
    }
    val videoTotal = remember {
        vm.collectStarRefs(chapter, VideoLessonFilter).size
    }
    val repo = remember { vm.repository }
    val action = ChapterActivationAction(chapter, repo, onClick)

    Card(
        onClick = action,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        backgroundColor =  colorResource(R.color.colorAccent),
        modifier =
            (Modifier.width(width.dp))
                .fillMaxHeight()
                .padding(end = 8.dp)
                .clipToBounds()
    ) {
        // onClick is passed to the content as well as wrapped in the card action, and height here
        // carries the progress fraction.
        ChapterCardContent(chapter, enabled, onClick, total, videoTotal, height)
    }

}

/**
 * Trophy for a completed chapter, nothing for zero or NaN progress, otherwise a bar;
 * refreshProgress yields NaN when both counts are 0, since 0f divided by 0 is NaN.
 */
@Composable
fun progressIcon(progress: Float, completed: Boolean) {
    when {
        completed ->
            Image(painter = painterResource(R.drawable.ic_trophy), contentDescription = null, alignment = Alignment.TopStart)

        progress == 0f || progress.isNaN() -> {
            // nothing
        }

        else ->
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.height(5.dp).fillMaxWidth(0.65f).clip(RoundedCornerShape(30)),
                color = Color.White,
                backgroundColor = colorResource(R.color.light_green),
                strokeCap = StrokeCap.Round,
            )
    }
}
