/*
 * Shows a dialog card built in Compose, with an image, two centered text lines, a restart button
 * and a close button over a dimmed full-screen backdrop. onCreateView hosts ContentBox in a
 * ComposeView, and onViewCreated then applies the dialog style and starts observing the view
 * model's chapterUiFlow. The restart button forwards to viewModel.restartCourse. Each chapter the
 * flow delivers finishes the hosting activity and opens that chapter through ChapterNavigator. The
 * lazily built view model is the state shared by the observer and the restart button, while the
 * close button dismisses the dialog and then runs its binding action.
 */
package app.home.ui2

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import app.binding.PlayerDialogFragment
import app.home.lessons.ResetLessonAction
import app.navigation.ChapterNavigator
import viewmodel.ViewModelFactory
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.ChapterUI

class CourseFragment : PlayerDialogFragment() {

    // Built through ViewModelFactory when a creator is given, otherwise through the fragment's default factory.
    internal val viewModel: LockedCourseViewModel by lazy {
        // The lambda builds the view model with no arguments; ViewModelProvider calls it only when
        // the fragment's viewModelStore holds no LockedCourseViewModel yet, so later lookups
        // return the stored instance.
        val creator: (() -> LockedCourseViewModel)? = { LockedCourseViewModel() }
        if (creator == null) {
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[LockedCourseViewModel::class.java]
        } else {
            ViewModelProvider(viewModelStore, ViewModelFactory(creator))[LockedCourseViewModel::class.java]
        }
    }
    var binding: ResetLessonAction? = null

    /**
     * Runs after onCreateView has returned the ComposeView; the observer is bound to
     * viewLifecycleOwner, so it stops receiving chapters once the view is destroyed, the same
     * point at which the composition is disposed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        viewModel.chapterUiFlow.observe(viewLifecycleOwner) { chapterUI: ChapterUI ->
            activity?.finish()
            ChapterNavigator.open(requireContext(), chapterUI)
        }
    }

    @Composable
    fun CourseImage(imageTitle: String?) {
        // Size comes before padding in the chain, so the slot is 82 by 88 dp and its top 8 dp are
        // padding, which leaves 82 by 80 dp for the rounded black surface and its image.
        Surface(
            modifier = Modifier.size(82.dp, 88.dp).padding(top = 8.dp),
            shape = RoundedCornerShape(10.dp),
            color = Color.Black
        ) {
            AsyncImage(model = imageTitle, contentDescription = null)
        }
    }

    @Composable
    fun ListSection() {
        // Only forwards to restartCourse; any navigation that follows arrives through the
        // chapterUiFlow observer set up in onViewCreated. RoundedCornerShape(20) takes a percent,
        // so each corner is 20% of the button's smaller side.
        Button(
            onClick = LockedCourseChapterLambda(this),
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp),
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = MaterialTheme.colorScheme.onSecondary
            )
        ) {
            Text(text = stringResource(R.string.restart_course))
        }
    }

    @Composable
    fun ActionButtons() {
        // Closes by dismissing the dialog, then runs binding; buttonColors
        // gives this outlined button a filled dialog_background container inside its 2 dp border.
        OutlinedButton(
            onClick = CloseButtonAction(this),
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            shape = RoundedCornerShape(20),
            border = BorderStroke(2.dp, colorResource(R.color.border_color)),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.dialog_background))
        ) {
            Text(text = stringResource(R.string.close))
        }
    }


    @Composable
    fun TitleLabels() {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val title = stringResource(R.string.course_completed_title)
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.title_font)),
                textAlign = TextAlign.Center
            )
            val subtitle2 = stringResource(R.string.course_completed_subtitle)
            Text(
                text = subtitle2,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = colorResource(R.color.text_color),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.subtitle_font)),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun ContentBox() {
        Box(modifier = Modifier.fillMaxSize()) {
            // The outer box fills the screen with 50% black and centers a 300 dp wide card on it.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    modifier = Modifier.width(300.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = colorResource(R.color.dialog_background)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A missing arguments bundle or a missing courseImage key yields null,
                        // which SongImageContent shows as its fallback drawable.
                        CourseImage(imageTitle = arguments?.getString("courseImage"))
                        TitleLabels()
                        ListSection()
                        ActionButtons()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val view = androidx.compose.ui.platform.ComposeView(requireContext())
        view.apply {
            // DisposeOnViewTreeLifecycleDestroyed ties the composition to the fragment's view
            // lifecycle, the same lifetime the chapterUiFlow observer has.
            setViewCompositionStrategy(
                androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ContentBox()
            }
        }
        return view
    }
}
