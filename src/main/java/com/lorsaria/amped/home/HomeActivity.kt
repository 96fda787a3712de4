/*
 * The home shell after sign-in. It hosts the home NavHost with the destinations of
 * NavigationRoute and a bottom bar with Lessons, Songs, Guides and Forum. Being a
 * LowLatencySoundActivity, it also supplies sampleRate, bufferSize and inputDeviceId to the tuner.
 * The home view model is built from BaseActivity's session interactor, connectivity monitor and
 * auth interactor; the Songs view model needs no arguments. A playlist handed over
 * under "songs_playlist" (LearnFragment, after a chapter) is kept in afterChapter.
 */
package com.lorsaria.amped.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.calibration.addOnboardingLessonSubGraph
import app.home.ui2.navigateTo
import app.media.ProviderHelper
import com.lorsaria.amped.navigation.data.LessonResultData
import app.forum.ForumInteractor
import app.forum.viewmodel.ForumViewModel
import app.gridscreen.GuidesViewModel
import app.audio.ui.LowLatencySoundActivity
import app.home.lessons.LessonsViewModel
import app.home.ui.FamousSongsViewModel
import app.home.ui.getSongUI
import app.home.ui.homeContent
import app.home.ui2.HomeScreens
import app.home.ui2.HomeViewModel
import app.home.ui2.NotificationPermissionText
import app.intro.IntroLessonViewModel
import app.onboarding2.SkillLevel
import app.tuner.TunerObserver
import app.tuner.TunerScreen
import app.tuner2.TunerViewModel
import com.lorsaria.amped.core.MyApp
import logging.Logger
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.AfterChapter
import forum.ui.CloseableSheet
import forum.ui.CommunityScreenDestination
import forum.ui.ForumPostOpener
import forum.ui.NotificationPostHandler
import forum.ui.PostClickHandler
import forum.ui.PostCommentsRoute
import forum.ui.maybeShowForumImagesFullScreen
import forum.ui2.CommunityActionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class HomeActivity : LowLatencySoundActivity() {

  /**
   * Built from BaseActivity's session interactor, connectivity monitor and auth interactor.
   */
  val homeViewModel: HomeViewModel by viewModels {
    viewModelFactory {
      initializer { HomeViewModel(sessionInteractor.value, connectivityMonitor, audioRepository) }
    }
  }

  /**
   * The Songs tab: catalogue, favourites and song search.
   */
  val communityViewModel: FamousSongsViewModel by viewModels()

  /**
   * The Guides tab: the guide chapters (HomeContentComposable).
   */
  val profileViewModel: Lazy<GuidesViewModel> = viewModels()

  /**
   * BaseActivity's forum interactor, from which HomeStateProvider builds the forum view model.
   */
  val forumInteractor: Lazy<ForumInteractor> get() = deviceRepository

  /**
   * The Forum tab: communities, posts and comments.
   */
  val forumViewModel: ForumViewModel by viewModels {
    viewModelFactory {
      initializer { HomeStateProvider(this@HomeActivity).invoke() }
    }
  }

  /**
   * The tuner route's view model (HomeServicesProvider); the route binds it to the engine while it is shown.
   */
  val lessonViewModel: TunerViewModel by viewModels {
    viewModelFactory {
      initializer { HomeServicesProvider(this@HomeActivity).invoke() }
    }
  }

  /**
   * The playlist LearnFragment hands over after a chapter; null when home was opened otherwise.
   */
  val afterChapter: AfterChapter? by lazy {
    intent.getParcelableExtra<AfterChapter>("songs_playlist")
  }

  var collectJob: Job? = null

  /**
   * Shows the notification permission rationale while true.
   */
  val rationaleVisible = mutableStateOf(false)

  /**
   * Shows the home quick tour while true (QuickTourNavigationAction sets it).
   */
  val quickTourVisible = mutableStateOf(false)

  /**
   * Set by the top bar's tuner click (TunerClickAction); NavigationHost then opens the tuner route.
   */
  val showTuner = mutableStateOf(false)

  /**
   * The forum post editor sheet: the post being edited, and whether the sheet is shown.
   */
  val forumEditor = mutableStateOf<CommunityActionData?>(null)
  val forumEditorVisible = mutableStateOf(false)
  val openForumEditor: (CommunityActionData) -> Unit = { forumEditor.value = it; forumEditorVisible.value = true }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      NavigationHost()
    }
  }

  @Composable
  fun NavigationHost() {
    val navController = rememberNavController()
    // The onboarding lesson graph (ONBOARDING_LESSON): its intro lesson starts LessonActivity through this launcher.
    val introViewModel = viewModel<IntroLessonViewModel>()
    val skillLevel = SkillLevel.fromName(MyApp.instance.syncDataStoreValue.getSession().userProfile?.skillLevel)
    val headsetState = ProviderHelper.currentProvider(currentComposer)
    val onboardingLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(remember { mutableStateOf(false) }, navController, remember { mutableStateOf<LessonResultData?>(null) }))
    Scaffold(topBar = { TopBar(navController) }, bottomBar = { BottomBar(navController) }) { innerPadding ->
      NavHost(
        navController = navController,
        startDestination = NavigationRoute.Lessons.INSTANCE.name,
        modifier = Modifier.padding(innerPadding)
      ) {
        for (route in routes) {
          composable(templates[route] ?: route.route ?: route.name, arguments = arguments[route] ?: emptyList()) {
            RouteContent(route, navController, this, it)
          }
        }
        navigation(startDestination = "Onboarding_IntroVideo", route = "ONBOARDING_LESSON") {
          addOnboardingLessonSubGraph(navController, skillLevel, true, lessonViewModel, headsetState, VisualCalibrationIntentFactory, AudioCalibrationIntentFactory,
            { introViewModel.prepareAndLaunchIntroLesson(it, skillLevel, LessonLaunchHandler(onboardingLauncher)) }, { navigateTo(navController, "lessons", true) },
            { if (it) introViewModel.markOnboardingDone(); navigateTo(navController, "lessons", true) })
        }
        // Deep links and menus also open the Songs and Episodes tabs under these names.
        for ((alias, route) in aliases) {
          composable(alias) {
            RouteContent(route, navController, this, it)
          }
        }
      }
      showRationaleDialog()
      if (showTuner.value) LaunchedEffect(true) { showTuner.value = false; navController.navigate(NavigationRoute.Tuner.INSTANCE.name) }
    }
    forumEditor.value?.let { data -> CloseableSheet(forumEditorVisible.value, data, forumViewModel, onCloseAfterAcnimationFinished = { if (!forumEditorVisible.value) forumEditor.value = null }, onClose = { forumEditorVisible.value = false }) }
  }

  /**
   * The body of a home destination: the first commit's screen where it is hosted, else the route's title.
   */
  @Composable
  fun RouteContent(route: NavigationRoute, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    when (route) {
      NavigationRoute.Lessons.INSTANCE -> LessonsTab()
      NavigationRoute.Songs.INSTANCE -> {
        LaunchedEffect(true) { communityViewModel.getSongUI() }
        GoToSongsDetailScreen({}, this, navController, PaddingValues())(scope, entry)
      }
      NavigationRoute.SongsDetail.INSTANCE -> SongsDetailComposable({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SongsBundleDetail.INSTANCE -> SongsBundleDetailScreen({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SearchSongs.INSTANCE -> SongsSearchScreen({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.Guides.INSTANCE -> HomeContentComposable(this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SearchGuides.INSTANCE -> app.gridscreen.ScreenContent(PaddingValues(), { navController.navigateUp() }, profileViewModel.value)
      NavigationRoute.Episodes.INSTANCE -> ComposableRouteContent(PaddingValues(), navController)(scope, entry)
      NavigationRoute.ForumCommunities.INSTANCE -> ForumCommunitiesTab(navController, scope)
      NavigationRoute.ForumPosts.INSTANCE -> CommunityScreenDestination(onBack = {}, onItemClick = openForumEditor, content = { _, _ -> }, navigator = forumViewModel, navController = navController, contentPadding = PaddingValues())(scope, entry)
      NavigationRoute.Tuner.INSTANCE -> {
        LaunchedEffect(true, NavigateToTunerEffect(this, null) as suspend CoroutineScope.() -> Unit)
        remember(entry) { TunerObserver(lessonViewModel).observe(entry) }
        TunerScreen(lessonViewModel, showPermDialog = true, onExit = { navController.popBackStack() })
      }
      NavigationRoute.ForumComments.INSTANCE -> PostCommentsRoute(navController, forumViewModel, PaddingValues(), onLike = openForumEditor, onReply = openForumEditor, onReaction = { _, _ -> }, onBack = {})(scope, entry)
      else -> Box(modifier = Modifier.fillMaxSize()) {
        route.titleRes?.let { Text(stringResource(it)) }
      }
    }
  }

  /**
   * The Lessons tab: the lessons home (HomeScreens.IntroScreen) with the courses of LessonsViewModel;
   * each visit records the Homescreen "Lessons" event.
   */
  @Composable
  fun LessonsTab() {
    LaunchedEffect(true, HomeLessonsTrackingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
    HomeScreens.IntroScreen(
      lifecycleOwner = this,
      paddingValues = PaddingValues(),
      viewModel = viewModel<LessonsViewModel>(),
      introViewModel = viewModel<IntroLessonViewModel>(),
      skillLevel = SkillLevel.fromName(MyApp.instance.syncDataStoreValue.getSession().userProfile?.skillLevel),
      navigationAction = QuickTourNavigationAction(quickTourVisible)
    )
  }

  /**
   * The Forum tab: the communities, feed and notifications pages; a community opens its posts, a
   * notification its post.
   */
  @Composable
  fun ForumCommunitiesTab(nav: NavHostController, scope: AnimatedContentScope) {
    val vm = forumViewModel
    maybeShowForumImagesFullScreen(vm, PaddingValues(), screenState = ForumPostOpener(vm, nav), onNavigate = { n -> n.postId?.let { id -> vm.checkBlockStatus(id, NotificationPostHandler(id, n, scope, vm, nav)) } }, screenActions = { it }, onEvent = openForumEditor, onImageClick = { post, _ -> PostClickHandler(vm, nav)(post.id) }, onShowCommunitySurveyBanner = {})
  }

  /**
   * The top bar (ProfileHeader) with the shown route's title; back, tuner (the menu slot), episodes and settings act, the
   * other buttons have no target in the build yet.
   */
  @Composable
  fun TopBar(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val current = backStackEntry?.destination?.route
    val shown = routes.firstOrNull { (templates[it] ?: it.route ?: it.name) == current } ?: aliases[current] ?: return
    if (shown.hideTopBar) return
    ProfileHeader(shown, shown.titleRes?.let { stringResource(it) } ?: "", "", {}, BackClickAction(shown, this, navController), {}, TunerClickAction(showTuner), EpisodesMenuClickAction(navController), SettingsClickAction(this), {})
  }

  @Composable
  fun BottomBar(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val current = backStackEntry?.destination?.route
    val shown = routes.firstOrNull { (it.route ?: it.name) == current }
    if (shown?.hideBottomBar == true) return
    BottomNavigation {
      for (tab in tabs) {
        // Songs and Guides are left out while the content flags hide those catalogues.
        if (tab === NavigationRoute.Songs.INSTANCE && MyApp.contentFlags.hideSongs) continue
        if (tab === NavigationRoute.Guides.INSTANCE && MyApp.contentFlags.hideGuides) continue
        BottomNavigationItem(
          selected = current == tab.name,
          onClick = {
            navController.navigate(tab.name) {
              launchSingleTop = true
            }
          },
          icon = {},
          label = { tab.titleRes?.let { Text(stringResource(it)) } }
        )
      }
    }
  }

  /**
   * Explains why notifications are needed; the confirm button opens the system app settings.
   */
  @Composable
  fun showRationaleDialog() {
    if (rationaleVisible.value) {
      AlertDialog(
        onDismissRequest = { rationaleVisible.value = false },
        text = { NotificationPermissionText() },
        confirmButton = {
          TextButton(onClick = OpenAppSettingsAction(rationaleVisible, this)) {
            Text("Settings")
          }
        }
      )
    }
  }

  /**
   * Runs the close action at once when the overlay is not enabled.
   */
  @Composable
  fun showAnimatedOverlay(enabled: Boolean, onClose: HomeActivityCloseAction) {
    if (!enabled) {
      onClose.invoke()
    }
  }

  /**
   * Opens the song saga of a song; the source names the screen it was picked on.
   */
  fun openVeldeVia(song: VeldeVia, source: String, onBack: () -> Unit) {
    Logger.log("open song ${song.id} from $source")
    val intent = Intent("action.famoussongsaga.open")
    intent.setPackage(packageName)
    intent.putExtra(VeldeVia.FAMOUS_SONG_KEY, song)
    startActivity(intent)
    onBack()
  }

  companion object {
    const val ACTIVITY_INDEX: Int = 0

    private val routes: List<NavigationRoute> = listOf(
      NavigationRoute.Lessons.INSTANCE,
      NavigationRoute.Songs.INSTANCE,
      NavigationRoute.Episodes.INSTANCE,
      NavigationRoute.Guides.INSTANCE,
      NavigationRoute.Subscription.INSTANCE,
      NavigationRoute.Message.INSTANCE,
      NavigationRoute.Tuner.INSTANCE,
      NavigationRoute.SearchSongs.INSTANCE,
      NavigationRoute.SearchGuides.INSTANCE,
      NavigationRoute.SongsDetail.INSTANCE,
      NavigationRoute.SongsBundleDetail.INSTANCE,
      NavigationRoute.EpisodeDetailList.INSTANCE,
      NavigationRoute.ForumComments.INSTANCE,
      NavigationRoute.ForumCommunities.INSTANCE,
      NavigationRoute.ForumPosts.INSTANCE,
    )

    /**
     * Route templates and arguments of the destinations that take arguments.
     */
    private val templates: Map<NavigationRoute, String> = mapOf(
      NavigationRoute.ForumPosts.INSTANCE to "forumPosts/{communityId}",
    )

    private val arguments: Map<NavigationRoute, List<NamedNavArgument>> = mapOf(
      NavigationRoute.ForumComments.INSTANCE to listOf(
        navArgument("postId") { type = NavType.StringType },
        navArgument("scrollTo") { type = NavType.StringType; nullable = true },
      ),
    )

    private val aliases: Map<String, NavigationRoute> = mapOf(
      "tab_songs" to NavigationRoute.Songs.INSTANCE,
      "tab_episodes" to NavigationRoute.Episodes.INSTANCE,
    )

    /**
     * The bottom bar: Lessons, Songs, Guides and Forum.
     */
    private val tabs: List<NavigationRoute> = listOf(
      NavigationRoute.Lessons.INSTANCE,
      NavigationRoute.Songs.INSTANCE,
      NavigationRoute.Guides.INSTANCE,
      NavigationRoute.ForumCommunities.INSTANCE,
    )
  }
}
