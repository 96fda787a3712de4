/*
 * Defines the fixed sequence of onboarding screen configurations and the Compose pieces that draw
 * their top bar and text. Each ScreenState entry combines optional title text, answer options, an
 * image resource or a special image screen type, and a profile data type. Any field an entry omits
 * takes ScreenState's default. OnboardingTopBar does not navigate itself; it reports taps through
 * the back and skip listeners it is given. SubtitleText, HeadlineText and BulletList draw white
 * text in the bundled font resources.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding2.ImageScreenType
import app.onboarding2.Button2
import app.onboarding2.OnboardingOptions
import app.onboarding2.ProfileDataType
import app.onboarding.model.TitleText

/**
 * The entries keep their list order. Titles and descriptions are lists of lines, so each string is
 * one line already broken by hand, not text to be wrapped. Screens that ask a question pair their
 * options with a ProfileDataType. The goals entry sets multiSelect but has no options or data type
 * of its own, only its GoalsOptionsScreen type. The last entry has a null title and a null
 * description next to an image at a 0.5f fraction.
 */
val onboardingScreens: List<ScreenState> = listOf(
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("WHAT'S YOUR SKILL", "LEVEL?"),
                description = listOf("You don't need any skills to play with", "the Tunecraft app."),
            )
        ),
        options = OnboardingOptions.experienceLevels,
        dataType = ProfileDataType.RequestSkillLevelData,
    ),
    ScreenState(
        imageRes = 2131230920,
        imageScreenType = ImageScreenType.RatingImageScreen,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("LESSONS TAILORED", "FOR YOU"),
                description = listOf(
                    "Get instant feedback on your playing. Slow",
                    "down, loop and learn at your own pace.",
                ),
            )
        ),
        imageRes = 2131231905,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("DO YOU HAVE", "A GUITAR?"),
                description = listOf("Any guitar of any brand works."),
            )
        ),
        options = OnboardingOptions.guitarTypes,
        multiSelect = false,
        dataType = ProfileDataType.RequestGuitarTypeData,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("ARE YOU WITH YOUR", "GUITAR RIGHT NOW?"),
                description = null,
            )
        ),
        options = listOf(
            Button2.RegularButton(TitleText(title = listOf("Yes, I've got it!"), description = null)),
            Button2.RegularButton(TitleText(title = listOf("No, it's somewhere else"), description = null)),
        ),
        dataType = ProfileDataType.RequestDoYouHaveYourGuitarData,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("WHAT ARE", "YOUR GOALS?"),
                description = listOf("Remember, the journey itself is the real goal."),
            )
        ),
        multiSelect = true,
        imageScreenType = ImageScreenType.GoalsOptionsScreen,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("SHARING 127+ YEARS", "OF EXPERIENCE"),
                description = listOf(
                    "Get step-by-step video instructions and",
                    "learn faster with interactive lessons.",
                ),
            )
        ),
        imageScreenType = ImageScreenType.SharingExpScreen,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("HOW OFTEN WILL YOU", "PRACTICE?"),
                description = listOf("Playing 10 minutes 2-3 times", "a week is enough."),
            )
        ),
        options = OnboardingOptions.practiceFrequencies,
        dataType = ProfileDataType.RequestHowOftenData,
    ),
    ScreenState(
        texts = listOf(
            TitleText(
                title = listOf("LEVEL UP IN 1 WEEK!"),
                description = listOf("Several short sessions are better", "than one long session"),
            )
        ),
    ),
    ScreenState(
        texts = listOf(TitleText(title = null, description = null)),
        imageRes = 2131231904,
        imageFraction = 0.5f,
    ),
)

/**
 * Draws a full-width bar 60.dp tall, with an optional back arrow at the bottom start and at most
 * one text action at the bottom end. The callers own both listeners and decide what back and skip
 * mean.
 */
@Composable
fun OnboardingTopBar(
    showBackButton: Boolean,
    showSkip: Boolean,
    showSecondaryAction: Boolean,
    backListener: BackClickListener,
    skipListener: SkipClickListener,
    modifier: Modifier,
) {
    Box(modifier = modifier.fillMaxWidth().height(60.dp)) {
        if (showBackButton) {
            // The arrow is composed only when showBackButton is true, and a tap on it goes
            // straight to backListener.onBackClick().
            IconButton(
                onClick = { backListener.onBackClick() },
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.BottomStart)
                    .padding(start = 10.dp, bottom = 10.dp),
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
        // Skip takes precedence over the secondary action; neither shows a text otherwise.
        val actionText = if (showSkip) {
            stringResource(2131886660)
        } else if (showSecondaryAction) {
            stringResource(2131886662)
        } else {
            null
        }
        // Whichever label is shown, a tap calls skipListener.onSkipClick(). For example, with
        // showSkip false and showSecondaryAction true, the second string appears, yet the tap
        // still reaches the skip listener. With both flags false, no text is composed at all.
        if (actionText != null) {
            Text(
                text = actionText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp, bottom = 10.dp)
                    .clickable { skipListener.onSkipClick() },
                color = colorResource(2131099824),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296266)),
            )
        }
    }
}

/**
 * Draws one centred white 14.sp line with 24.dp of padding on each side and 4.dp below it. Long
 * strings wrap at a 20.sp line height.
 */
@Composable
fun SubtitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(bottom = 4.dp)
            .padding(horizontal = 24.dp),
        fontFamily = FontFamily(Font(2131296266)),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = TextStyle(color = Color.White, fontSize = 14.sp),
    )
}

/**
 * Upper-cases the headline before drawing it, so callers can pass mixed-case text. The text is
 * bold, uses a 45.sp line height for its fixed size, and has 4.dp of padding below.
 */
@Composable
fun HeadlineText(headline: String, fontSize: TextUnit) {
    // Headlines are always drawn at 40.sp; the fontSize argument is not applied.
    val headlineSize = 40.sp
    Text(
        text = headline.uppercase(),
        modifier = Modifier.padding(bottom = 4.dp),
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(2131296268)),
        textAlign = TextAlign.Center,
        lineHeight = 45.sp,
        style = TextStyle(color = Color.White, fontSize = headlineSize),
    )
}

/**
 * Draws each string as its own bold white Text with 4.dp below it, at the caller's fontSize. No
 * marker character is added to the items. A null list draws nothing, and so does an empty one.
 */
@Composable
fun BulletList(items: List<String>?, fontSize: TextUnit) {
    if (items != null) {
        for (item in items) {
            Text(
                text = item,
                modifier = Modifier.padding(bottom = 4.dp),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(2131296268)),
                style = TextStyle(color = Color.White, fontSize = fontSize),
            )
        }
    }
}
