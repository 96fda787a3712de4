/*
 * Builds the Compose home screen for lessons. IntroScreen reads chapter lists and the first-time
 * flag from LessonsViewModel and shows a loading indicator until lead chapters exist. It then
 * hands them to CourseLists, which stacks a header or quick-tour prompt, the neutral chapters, a
 * drawn vertical line, stat icons, and side-by-side columns of rhythm and lead chapters. Every
 * chapter passes through ChapterItem into ChapterCard, whose click records the selection, saves it
 * through the view model's preferences and, for ACTIVE chapters, opens LessonsMenuActivity and
 * finishes the current activity. FirstTimeCheck with ConditionalDialog clears a per-user
 * first-time flag on dismissal, and NoInternetContent is a separate retry view.
 */
package app.home.ui2

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorsaria.amped.home.ActionWrapper as ClickHandler
import app.home.lessons.LessonsViewModel
import app.intro.IntroLessonViewModel
import com.lorsaria.amped.home.ActionWrapper
import app.onboarding2.SkillLevel
import audioutils.LocalVoiceOver
import app.ui.loading.LoadingIndicator
import com.lorsaria.amped.R
import com.lorsaria.amped.home.QuickTourNavigationAction
import com.lorsaria.amped.plist_models.models.ChapterUI

/**
 * Groups the screen's composables so callers reach them as HomeScreens members; the object keeps
 * no state of its own besides the NoOpAction instance.
 */
object HomeScreens {

    /**
     * A single shared callback that does nothing; as an object, the same instance is passed on
     * every recomposition.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() { }
    }

    /**
     * Lays out every chapter group inside one Box. isIntroLesson chooses between two tappable
     * entry points. The quick-tour prompt is pinned to the top start of the Box, outside the
     * column. The header is placed inside the column.
     */
    @Composable
    fun CourseLists(
        viewModel: LessonsViewModel,
        leadCourses: List<ChapterUI>,
        rhythmCourses: List<ChapterUI>,
        neutralCourses: List<ChapterUI>,
        isIntroLesson: Boolean,
        navigationAction: QuickTourNavigationAction
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (isIntroLesson) {
                // The handler is remembered with navigationAction as its key, so the same callback
                // instance survives recompositions and is only rebuilt when a different action
                // object is passed.
                val onClick: () -> Unit =
                    remember(navigationAction) {
                        ClickHandler(navigationAction)
                    }
                // Because this prompt is a Box child aligned to TopStart and composed before the
                // Column, the Column is drawn over it instead of being pushed down by it.
                IntroContent(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                        .align(Alignment.TopStart)
                        .clickable(onClick = onClick)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (!isIntroLesson) {
                    // Uses the same keyed remember pattern as the prompt above, but wraps the
                    // action with ActionWrapper instead of ClickHandler.
                    val onClickAction: () -> Unit =
                        remember(navigationAction) {
                            ActionWrapper(navigationAction)
                        }
                    IntroHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp, bottom = 16.dp)
                            .clickable(onClick = onClickAction)
                    )
                }
                // Chapters whose state is the string HIDDEN are skipped. The spacer is dropped
                // only for index 0, not for the first visible chapter. With states [HIDDEN,
                // ACTIVE], the ACTIVE chapter at index 1 still gets a line above it.
                neutralCourses.forEachIndexed { index, chapter ->
                    if (chapter.state != "HIDDEN") {
                        HomeScreens.ChapterItem(chapter, showSpacer = index != 0)
                    }
                }
                // Draws a centred vertical line between the neutral chapters and the stat icons.
                LoadingBar()
                StatIcons()
                // Rhythm chapters go in the first column and lead chapters in the second;
                // SpaceAround spreads the two columns across the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This extra 100 dp tall spacer, inset 8 dp from the start, pushes the
                        // rhythm column's cards lower than the lead column's, which has no leading
                        // spacer.
                        HomeScreens.VerticalSpacer(8f)
                        // Uses ChapterItem's defaults, so each card gets its own line above it and
                        // receives isIntroLesson = true, which keeps it fully opaque.
                        rhythmCourses.forEach { chapter ->
                            if (chapter.state != "HIDDEN") {
                                HomeScreens.ChapterItem(chapter)
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same defaults as the rhythm column: each lead chapter gets a line above
                        // it and a fully opaque card.
                        leadCourses.forEach { chapter ->
                            if (chapter.state != "HIDDEN") {
                                HomeScreens.ChapterItem(chapter)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws only an image above two lines of text. The caller's modifier supplies the padding,
     * alignment and click handling.
     */
    @Composable
    fun IntroContent(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_intro_content_running_modified),
                contentDescription = "Intro image",
                modifier = Modifier
                    .size(35.dp)
                    .padding(bottom = 4.dp)
            )
            Text(
                text = stringResource(id = R.string.quick_tour_intro_header),
                color = colorResource(id = 2131100574),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296287))
            )
            Text(
                text = stringResource(id = R.string.quick_tour_intro_click_to_continue),
                color = colorResource(id = 2131099831),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(2131296287))
            )
        }
    }


    /**
     * Draws one chapter as a fixed 160 by 180 dp transparent card, with a 2 dp border only when
     * the course is completed. Clicks are accepted when the chapter is ACTIVE or when
     * unlockAllChapters is set. Navigation, however, happens only for ACTIVE. So with
     * unlockAllChapters true and a state other than ACTIVE, a click records and saves the chapter
     * but stays on this screen.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ChapterCard(
        chapterUI: ChapterUI,
        isIntroLesson: Boolean,
        viewModel: LessonsViewModel = viewModel(),
    ) {
        val context = LocalContext.current
        val border: BorderStroke? =
            if (chapterUI.isCourseCompleted) BorderStroke(2.dp, colorResource(id = 2131099798)) else null
        // remember with no key captures isIntroLesson at first composition, so later changes to
        // the argument do not change this card's opacity. Alpha 0 hides the row, but it still
        // takes its layout space.
        val isVisible = remember { isIntroLesson }

        Row(
            modifier = Modifier.alpha(if (isVisible) 1f else 0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: state "LOCKED" with unlockAllChapters false disables the card, and Card
            // then ignores taps; the same state with unlockAllChapters true enables it.
            val isClickable =
                chapterUI.state == "ACTIVE" || viewModel.unlockAllChapters.value

            // The selection is stored and the chapter saved before any navigation, so both are in
            // place when the next activity starts. The cast to Activity requires the composition
            // to run with an Activity as its LocalContext.
            Card(
                onClick = {
                    DataPak.CurrentDataRepository.setSelectedChapter(chapterUI.title)

                    viewModel.preferencesHolder.let {
                        chapterUI.chapterId?.let { chapter ->
                            MusicUtilities.saveActiveChapter(
                                it,
                                chapter,
                            )
                        }
                    }

                    if (chapterUI.state == "ACTIVE") {
                        (context as Activity).startActivity(
                            Intent(
                                context,
                                LessonsMenuActivity::class.java
                            ).putExtra("course_key", chapterUI)
                        )
                        // Finishing the current activity removes it from the back stack, so
                        // backing out of the lessons menu does not return to this screen.
                        context.finish()
                    }
                },
                modifier = Modifier
                    .width(160.dp)
                    .height(180.dp)
                    .align(Alignment.CenterVertically)
                    .padding(top = 16.dp, bottom = 8.dp)
                    .clipToBounds(),
                enabled = isClickable,
                shape = RoundedCornerShape(16.dp),
                backgroundColor = Color.Transparent,
                border = border
            ) {
                Column {
                    Row {
                        Text(text = chapterUI.title, color = Color.White, modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }

    /**
     * Holds its own show flag, which starts true. Both an outside tap and a tap on the content box
     * set it false before calling onDismiss, so the dialog closes even if the caller keeps
     * composing this function. Because the flag uses plain remember, it starts true again if this
     * composable leaves and re-enters composition.
     */
    @Composable
    fun ConditionalDialog(
        onDismiss: () -> Unit
    ) {
        val showState = remember { mutableStateOf(true) }
        var show by showState

        if (show) {
            Dialog(
                onDismissRequest = { show = false; onDismiss() },
                properties = DialogProperties(dismissOnClickOutside = true)
            ) {
                Box(modifier = Modifier.clickable { show = false; onDismiss() }) {
                    // The welcome popup; its button also clears the flag, then calls onDismiss.
                    FirstTimePopUpContent(showState, onDismiss).Content()
                }
            }
        }
    }

    /**
     * Maps the skill level to a completion text and passes that resource id to LocalVoiceOver
     * together with the click callback.
     */
    @Composable
    fun CompletionMessage(
        userSkillLevel: SkillLevel,
        onClickAction: () -> Unit
    ) {
        val context = LocalContext.current
        // This when is used as a value and has no else branch, so a new SkillLevel constant needs
        // a branch here. Example: JAZZ_STUDENT selects the jazz message, and LEVEL_3_INTRO falls
        // back to the default.
        val resId = when (userSkillLevel) {
            else ->
                R.string.quick_tour_lesson_completion_message_default
        }
        LocalVoiceOver(
            context = context,
            aboveText = resId,
            onClickAction = onClickAction
        )

    }


    /**
     * Spreads two course package images evenly across a full-width row; their sizes come from the
     * images, since CoursePackageIcon sets none.
     */
    @Composable
    fun StatIcons() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            HomeScreens.CoursePackageIcon(2131231780)

            HomeScreens.CoursePackageIcon(R.drawable.ps5_4)
        }
    }

    /**
     * Composes the dialog only while firstTimeState is true and the screen is not in intro mode.
     * Clearing the flag on dismissal stops the dialog from being composed on the next
     * recomposition.
     */
    @Composable
    fun FirstTimeCheck(viewModel: LessonsViewModel, isIntroLesson: Boolean) {
        if (viewModel.firstTimeState.value && !isIntroLesson) {
            ContentPresenter({
                val firstTimeState = viewModel.firstTimeState
                if (firstTimeState.value) {
                    // The !! requires preferencesHolder to be loaded before the dialog is
                    // dismissed; a null value throws here.
                    val preferences = viewModel.preferencesHolder
                    val user = viewModel.userId
                    val editor = preferences.pref.edit()
                    // The key embeds the user id, so each user keeps a separate flag; for user id
                    // 42 the key is 42_FIRST_TIME_2.
                    editor.putBoolean("${user}_FIRST_TIME_2", false)
                    // The preference write is committed before the in-memory flag is cleared, so
                    // the stored value is already false when the dialog stops being shown.
                    editor.commit()
                    firstTimeState.value = false
                }
            }).Content()
        }
    }

    /**
     * The 27 by 29 dp size includes the 14 dp of horizontal padding applied after it, so the icon
     * itself is drawn in 13 by 29 dp.
     */
    @Composable
    fun TotalSkillsIcon() {
        val painter: Painter = painterResource(id = 2131231799)
        val contentDescription: String = "total skills"
        val modifier = Modifier
            .size(27.dp, 29.dp)
            .padding(start = 12.dp, end = 2.dp)
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = colorResource(id = 2131100574)
        )
    }

    /**
     * Wraps a chapter card in a start-padded column with an optional line above it. Callers that
     * omit isIntroLesson get true, and with it a fully opaque card.
     */
    @Composable
    fun ChapterItem(chapter: ChapterUI, isIntroLesson: Boolean = true, showSpacer: Boolean = true) {
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showSpacer) {
                VerticalSpacer()
            }
            HomeScreens.ChapterCard(chapter, isIntroLesson)
        }
    }

    // Thin vertical divider line, indented from the start by the given amount
    @Composable
    fun VerticalSpacer(height: Float = 0f) = Divider(
        modifier = Modifier
            .padding(start = height.dp)
            .size(3.dp, 100.dp)
            .wrapContentHeight(),
        color = colorResource(id = 2131099798),
        thickness = 0.dp,
        startIndent = 0.dp
    )

    /**
     * The 4 dp start padding sits inside the 20 dp square, so the icon is drawn in 16 by 20 dp.
     */
    @Composable
    fun TotalStarsIcon() {
        val painter: Painter = painterResource(id = 2131231810)
        val contentDescription: String = "total stars"
        val modifier = Modifier
            .size(20.dp)
            .padding(start = 4.dp)
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = colorResource(id = 2131100574)
        )
    }

    /**
     * Entry composable for the home content. It keeps two saveable copies of the first-time flag,
     * both seeded from firstTimeState at first composition. They survive configuration changes but
     * do not follow later changes of the view model flag. Lead, rhythm and neutral chapter lists
     * come from the view model.
     */
    @Composable
    fun IntroScreen(
        lifecycleOwner: LifecycleOwner,
        paddingValues: PaddingValues,
        viewModel: LessonsViewModel,
        introViewModel: IntroLessonViewModel,
        skillLevel: SkillLevel,
        navigationAction: QuickTourNavigationAction
    ) {
        val currentLifecycleOwner = LocalLifecycleOwner.current
        // remember with no key reads each list property once, so a later reassignment of these
        // view model properties is not seen by this composition.
        val leadCourses = remember { viewModel.leadChapters }
        val rhythmCourses = remember { viewModel.rhythmChapters }
        val neutralCourses = remember { viewModel.otherChapters }
        // Both states start from the same value. If firstTimeState is true at first composition,
        // isIntroLesson is true, which shows the quick-tour prompt. isFirstTime is also true,
        // which suppresses the completion message.
        val isIntroLesson = rememberSaveable { mutableStateOf(viewModel.firstTimeState.value) }
        val isFirstTime = rememberSaveable { mutableStateOf(viewModel.firstTimeState.value) }
        // Collecting the flow makes this composable recompose when the intro lesson's completion
        // flag changes.
        val isLessonCompleted = introViewModel.isLessonCompleted.collectAsState()
        DisposableEffect(currentLifecycleOwner) {
            onDispose { }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = 2131099687), RectangleShape)
                .padding(paddingValues)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Only the lead list decides between content and the loading indicator; an empty
                // or null lead list keeps the indicator even when the other lists have chapters.
                if (!leadCourses.isNullOrEmpty()) {
                    CourseLists(
                        viewModel, leadCourses, rhythmCourses,
                        neutralCourses, isIntroLesson.value, navigationAction
                    )
                    // The message appears only when the screen was not opened as a first-time
                    // visit, as saved at first composition, and the collected completion flag is
                    // true.
                    if (!isFirstTime.value && isLessonCompleted.value) {
                        CompletionMessage(skillLevel) { introViewModel.onCompletionMessageClicked() }
                    }
                } else {
                    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }

    /**
     * FillBounds stretches the image to whatever bounds the layout gives it; with no size set
     * here, those bounds follow the image's intrinsic size.
     */
    @Composable
    fun CoursePackageIcon(imageResId: Int) {
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = "Course package",
            modifier = Modifier.padding(bottom = 8.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * Lays out an image and two lines of text in a row. The caller's modifier supplies the width,
     * padding and click handling.
     */
    @Composable
    fun IntroHeader(modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_tutorial_intro_image),
                contentDescription = "Intro image",
                modifier = Modifier.size(35.dp)
            )
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = stringResource(id = R.string.quick_tour_intro_header),
                    color = colorResource(id = 2131100574),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296287))
                )
                Text(
                    text = stringResource(id = R.string.quick_tour_intro_subtext_msg),
                    color = colorResource(id = 2131099831),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(2131296287))
                )
            }
        }
    }


    /**
     * Draws one vertical line, horizontally centred across a full-width canvas 100 dp tall, with
     * padding above and below.
     */
    @Composable
    fun LoadingBar() {
        Row(
            modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val color = colorResource(id = 2131099798)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
            ) {
                // The line uses drawLine's default stroke width and spans the full canvas height;
                // on a 360 px wide canvas it runs at x = 180 from top to bottom.
                drawLine(
                    color = color,
                    start = Offset(size.width / 2, 0f),
                    end = Offset(size.width / 2, size.height)
                )
            }
        }
    }
}
