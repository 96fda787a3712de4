package app.home.ui2

import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.clickable
import com.lorsaria.amped.ViewDump.hasText
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.home.EPISODE_DETAIL_DATA_KEY
import com.lorsaria.amped.home.NavigationRoute
import com.lorsaria.amped.home.ZenleNoVideoSelectHandler
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qualatec.TvSeriesViewModel

/** The Episodes tab: its series cards, and "All episodes" opening the selected series' episode list. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EpisodesHomeContentTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun allEpisodesOpensTheSelectedSeries() {
        // The series request stays queued; the list is filled as a finished request fills it.
        Dispatchers.setMain(StandardTestDispatcher())
        val viewModel = TvSeriesViewModel()
        val series = StreamingPlaylistModel(id = "7", name = "Jam Sessions")
        viewModel.seriesList.add(series)
        viewModel.selectedSeries.value = series

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            graph = createGraph(startDestination = "episodes") {
                composable("episodes") {}
                composable(NavigationRoute.EpisodeDetailList.INSTANCE.name) {}
            }
        }
        activity.setContent { HomeContent(viewModel, PaddingValues(), ZenleNoVideoSelectHandler(navController)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ViewDump.texts(activity.window.decorView).toString(), "All episodes" in ViewDump.texts(activity.window.decorView))

        click(activity, "All episodes")

        assertEquals("episodeDetailList", navController.currentDestination?.route)
        val data = navController.previousBackStackEntry?.savedStateHandle?.get<ZenleNoVideosListData>(EPISODE_DETAIL_DATA_KEY)
        assertEquals(ZenleNoVideosListData("7", "Jam Sessions", null, true), data)
    }

    private fun click(activity: ComponentActivity, label: String) {
        // A real tap at the button's centre (the button's modifier also carries an empty clickable).
        val root = findRoot(activity.window.decorView)!!
        val center = clickable(root.semanticsOwner.unmergedRootSemanticsNode, label)!!.boundsInRoot.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
