/*
 * Builds the Compose loading screen shown before a lesson: a slowly sliding background image, song
 * and lesson titles, a tappable lesson icon, and either a Lottie loading animation with a caption
 * or a prompt dialog. PrescreenFragmentBody reads image URLs, a loaded flag and a prompt from
 * LessonLoadingViewModel and arranges the smaller composables around them. The dialog appears only
 * after the view model reports loaded while a prompt is present. Until then, a non-null prompt
 * shows neither the dialog nor the loading animation.
 */
package app.lesson2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.compose2.DialogComposables
import coil.compose.AsyncImage
import com.lorsaria.amped.gameview.LessonActivity
import kotlinx.coroutines.launch
import viewmodels.LoadingForegroundCoroutine
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorsaria.amped.navigation.data.LessonActivityData
import components.PromptDialog
import java.util.Locale
import viewmodels.LoadingViewModel

@Composable
fun AnimatedImage(songUrl: String?) {
    val configuration = LocalConfiguration.current
    // The box is 200 dp wider than the screen and requiredWidth centres it, leaving 100 dp of
    // overhang per side, which more than covers the 30 dp slide.
    val screenWidth = configuration.screenWidthDp + 200
    // Overwritten on every recomposition by the animated value; the initial -30 matches the first
    // target, so nothing jumps.
    var offsetX by remember { mutableStateOf(-30f) }
    var continuation by remember { mutableStateOf(false) }

    // Slides the image back and forth between -30 and 30 dp
    offsetX = animateFloatAsState(
        targetValue = if (continuation) 30f else -30f,
        animationSpec = infiniteRepeatable(tween(3000), RepeatMode.Reverse),
        label = "loading Image"
    ).value
    // Flipping continuation after the first composition moves the target from -30 to 30, which
    // starts the endless 3000 ms back-and-forth.
    LaunchedEffect(Unit) {
        continuation = true
    }
    val context = LocalContext.current
    Box(
        modifier = Modifier.offset(x = offsetX.dp, y = 0.dp).requiredWidth(screenWidth.dp).fillMaxHeight(1f)
    ) {
        // Coil loads songUrl with a crossfade; when the URL is null the fallback painter is drawn
        // instead, zoomed 1.2x and cropped to fill.
        AsyncImage(
            model = ImageRequest.Builder(context).data(songUrl).crossfade(true).build(),
            contentDescription = "song image",
            modifier = Modifier.fillMaxSize().scale(1.2f).background(colorResource(2131099687)),
            fallback = painterResource(2131230948),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun LessonIcon(modifier: Modifier) {
    Icon(
        painter = painterResource(2131231353),
        contentDescription = null,
        modifier = modifier,
        tint = Color.White
    )
}

@Composable
fun LoadingAnimation() {
    // The composition stays null until the raw resource is parsed, so the animation draws nothing
    // at first, then loops forever.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131820570))
    LottieAnimation(
        composition = composition,
        modifier = Modifier.height(68.dp),
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Stacks subtitle, large title and lesson number, with 8 dp gaps below the first two.
 */
@Composable
fun LessonTitles(modifier: Modifier, subtitle: String, title: String, lessonNumber: String) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = subtitle,
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(2131099798),
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(2131296267))
        )
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 48.sp,
            fontFamily = FontFamily(Font(2131296268))
        )
        Text(
            text = lessonNumber,
            color = colorResource(2131099831),
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(2131296267))
        )
    }
}

@Composable
fun PrescreenFragmentBody(
    vm: LoadingViewModel, data: LessonActivityData, onReadyToBegin: () -> Unit
) {
    // remember keeps the list reference read on the first composition.
    val imageUrls = remember { vm.imageUrls }
    // Null until the LiveData emits; only true counts as loaded.
    val isLoaded by vm.isLoaded.observeAsState()

    // Starts true and is only ever set to false, which unlocks the prompt dialog below.
    var metadataSet by remember { mutableStateOf(true) }

    val context = LocalContext.current
    val promptState = vm.prompt

    LaunchedEffect(promptState.value) {
    }

    // Re-runs each time isLoaded changes and checks the prompt at that moment; a prompt arriving
    // after loading needs another isLoaded change to open the dialog.
    LaunchedEffect(isLoaded) {
        if (isLoaded == true && promptState.value != null) {
            metadataSet = false
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // With lessonNumber 3 and lessonCount 8, the third line reads "3/8".
        if (data.showSongArt) {
            AnimatedImage(data.song.imageUrl)
            LessonTitles(
                modifier = Modifier.padding(start = 30.dp, top = 48.dp).align(Alignment.TopStart),
                subtitle = data.song.title.uppercase(Locale.ROOT),
                title = data.lesson.title.uppercase(
                    Locale.ROOT
                ),
                lessonNumber = "${data.lessonNumber}/${data.song.lessonCount}"
            )
        } else {
            // Without song art, a random image from the view model's list is shown
            AnimatedImage(if (imageUrls.isNotEmpty()) imageUrls.random() else null)
            // With showSongTitle the song title becomes the subtitle and the number line is empty;
            // otherwise the subtitle reads, for level 2, "LEVEL 2", and the number line shows e.g.
            // "3/8".
            val titleText = if (data.showSongTitle) {
                data.song.title.uppercase(Locale.ROOT)
            } else {
                "Level ${data.level}".uppercase(Locale.ROOT)
            }
            val lessonNumber = "${data.lessonNumber}/${data.song.lessonCount}"
            LessonTitles(
                modifier = Modifier.padding(start = 30.dp, top = 48.dp).align(Alignment.TopStart),
                subtitle = titleText,
                title = data.lesson.title.uppercase(Locale.ROOT),
                lessonNumber = if (data.showSongTitle) "" else lessonNumber,
            )
        }

        // Padding comes after clickable, so the whole padded 55 dp icon responds to taps and
        // starts the lesson.
        LessonIcon(
            modifier = Modifier
                .height(55.dp)
                .clickable { onReadyToBegin() }
                .align(Alignment.TopEnd)
                .padding(16.dp),
        )

        val prompt = promptState.value
        if (prompt != null) {
            if (!metadataSet) {
                // Confirm hands the context to the view model, open lets the prompt act on the
                // context, and the second positional callback starts the lesson.
                PromptDialog(
                    prompt,
                    {},
                    { onReadyToBegin() },
                    onConfirm = { vm.confirmPrompt(context) },
                    onOpen = { prompt.open(context) }
                )
            }
        } else {
            // Shown only while there is no prompt.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingAnimation()
                // Locale.ROOT keeps the uppercasing independent of the device language.
                Text(
                    text = stringResource(2131886712).uppercase(Locale.ROOT),
                    color = colorResource(2131100574),
                    fontSize = 28.sp,
                    fontFamily = FontFamily(Font(2131296268))
                )
            }
        }
    }
}

/**
 * The lesson's loading screen (LessonActivity's LOADING_LESSON fragment): the lesson's art and
 * titles while its game data and backing track download. It starts the loading; once the lesson's
 * data and audio are in, loading finishes (after the prompt, when there is one), and the activity
 * rechecks its start conditions. A failure shows its dialog, whose button loads again.
 */
class LessonLoadingFragment : Fragment() {

    private val vm: LoadingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val data = (requireActivity() as LessonActivity).lessonData
            setContent {
                PrescreenFragmentBody(vm, data) { if (vm.isLoaded.value == true) vm.finishLoading() }
                LoadingError(vm)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as LessonActivity
        activity.audioViewModel.gameReady.observe(viewLifecycleOwner) { ready ->
            if (ready) vm.isLoaded.value = true
        }
        vm.isLoaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded && vm.prompt.value == null) vm.finishLoading()
        }
        vm.viewModelScope.launch { LoadingForegroundCoroutine(vm)() }
        vm.initGameData(requireContext())
    }
}

/** The loading failure's dialog; its confirm button clears the error and loads the lesson again, its close button leaves the lesson. */
@Composable
private fun LoadingError(vm: LoadingViewModel) {
    val failure = vm.errorState.value ?: return
    val context = LocalContext.current
    val retry = remember { mutableStateOf<Boolean?>(null) }
    val retrying = remember { mutableStateOf(false) }
    LaunchedEffect(failure) { LoadingErrorReporter(vm.errorState).report() }
    DialogComposables.dialogLayout(
        failure,
        onDismissClick = { (context as? Activity)?.finish() },
        onButtonSecondaryClick = { (context as? Activity)?.finish() },
        onConfirmationClick = {
            retry.value = true
            retrying.value = true
            LoadingScreenRestartCoroutine(vm, context, retry, vm.errorState, retrying).run()
        },
    )
}
