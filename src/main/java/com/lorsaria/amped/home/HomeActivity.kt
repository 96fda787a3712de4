/*
 * The home shell after sign-in, built from the first commit's parts. MainScreen lays out the top
 * bar (ScoreCard on the lessons tab through HomeContentLambda, ProfileHeader elsewhere through
 * HomeBottomBarLambda), the bottom bar (BottomNavigation over HomeSections) and the home NavHost
 * with the destinations of NavigationRoute; RouteContent holds each destination's screen. Around
 * them: the notification rationale dialog (C23), the in-app campaign (C21), the forced-update
 * dialog (C22), the quick-tour overlay (C24), the profile screen (C18) and deep links handed over
 * by SplashActivity through MyApp.sessionInfo (A5). Being a LowLatencySoundActivity, it also
 * supplies sampleRate, bufferSize and inputDeviceId to the tuner. A playlist handed over under
 * "songs_playlist" (LearnFragment, after a chapter) is kept in afterChapter.
 */
package com.lorsaria.amped.home

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import forum.ui.ActionRunner
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorsaria.amped.networking.networking.user.model.Campaign
import campaign.showCampaignDialog
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.calibration.addOnboardingLessonSubGraph
import app.compose2.RequestPermissions
import app.home.compose.ClearAndFalseAction
import app.home.compose.ScreenContentLambda
import app.home.compose.UserProfileEditContent
import app.home.ui2.getVisibleTabs
import app.home.ui2.BottomNavigation
import app.home.ui2.DialogComposables
import app.home.ui2.HomeActivityContent
import app.home.ui2.HomeBottomBarLambda
import app.home.ui2.HomeContentLambda
import app.home.ui2.HomeScreenContent
import app.home.ui2.InAppMessageCoroutine
import app.home.ui2.RememberRouteTitleCoroutine
import app.home.ui2.RememberSafeTopInsetCoroutine
import app.home.ui2.SignInPrompt
import app.home.ui2.navigateFromIntentCoroutine
import app.media.ProviderHelper
import app.notification.NotificationSettings
import app.score.ScoreData
import com.lorsaria.amped.navigation.data.LessonResultData
import app.debug.QaMenuState
import app.debug.showDialog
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
import app.onboarding2.GuitarType
import app.introduction.quicktour.QuickTourComposable
import app.tuner.TunerObserver
import app.tuner.TunerScreen
import app.tuner2.TunerViewModel
import com.lorsaria.amped.core.MyApp
import imageloading.ContentItem
import logging.Logger
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import model.session.User
import com.lorsaria.amped.plist_models.models.AfterChapter
import forum.ui.CloseableSheet
import forum.ui.CommunityScreenDestination
import forum.ui.ForumClickLambda
import forum.ui.ForumPostOpener
import forum.ui.NotificationPostHandler
import forum.ui.PostClickHandler
import forum.ui.PostCommentsRoute
import forum.ui.maybeShowForumImagesFullScreen
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.CoroutineScope
import app.home.ui2.PillImageLogCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notification.NotificationSettings as NotificationSettings2
import androidx.core.app.NotificationManagerCompat
import android.app.NotificationManager

class HomeActivity : LowLatencySoundActivity() {

  /**
   * Built by HomeComponentProvider from BaseActivity's session interactor, connectivity monitor
   * and auth interactor.
   */
  val homeViewModel: HomeViewModel by viewModels {
    viewModelFactory {
      initializer { HomeComponentProvider(this@HomeActivity).invoke() }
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
   * The paywall view model (HomeFeedFactory), through which pay-store links are opened.
   */
  val songViewModel: paywall.PaywallViewModel by viewModels {
    viewModelFactory {
      initializer { HomeFeedFactory(this@HomeActivity).invoke() }
    }
  }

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

  /**
   * The running pay-store link collection (NavigateFromLinkCollector); HomeDismissAction cancels it.
   */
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
   * Shows the profile screen over home while true; the top bar's avatar toggles it.
   */
  val profileVisible = mutableStateOf(false)

  /**
   * Shows the sign-in prompt over the bottom bar while true: a guest (an anonymous session) sees
   * it until it is closed or followed (C25).
   */
  val signInPromptVisible = mutableStateOf(MyApp.instance.syncDataStoreValue.getSession().isAnonymousUser == true)

  /**
   * Shows the profile editor in place of the profile while true; the profile's edit button sets it.
   */
  val profileEditVisible = mutableStateOf(false)

  /**
   * The forum post editor sheet: the post being edited, and whether the sheet is shown.
   */
  val forumEditor = mutableStateOf<CommunityActionData?>(null)
  val forumEditorVisible = mutableStateOf(false)
  val openForumEditor: (CommunityActionData) -> Unit = DataAndFlagUpdater(forumEditor, forumEditorVisible)

  /**
   * A post whose pictures a community feed or a thread asks to show, the tapped picture's
   * position, and whether they are shown.
   */
  val forumMessage = mutableStateOf<ForumPostsAndCommentsUIModel?>(null)
  val forumMessageIndex = mutableStateOf(0)
  val forumMessageVisible = mutableStateOf(false)

  /**
   * Shows the QA menu (app/debug showDialog) over home while true: a QA user's tap on the top
   * bar's title opens it, back closes it (Q1).
   */
  val qaMenuVisible = mutableStateOf(false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      MainScreen()
    }
    // A forced update shows the update dialog, whose button opens the store listing.
    homeViewModel.refreshSignal.observe(this) { ShowUpdateDialog(this).invoke(it) }
    homeViewModel.checkAppVersion()
    homeViewModel.checkSubscriptionGift()
    homeViewModel.uploadUserProfile()
  }

  /**
   * The home screen: top bar, bottom bar and the NavHost, with the dialogs and overlays of home.
   */
  @Composable
  fun MainScreen() {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val current = backStackEntry?.destination?.route
    val shown = routes.firstOrNull { (templates[it] ?: it.route ?: it.name) == current } ?: aliases[current]
    // Routes seen so far, and whether the onboarding lesson graph is shown (its screens hide both bars).
    val routeStack = remember { ArrayList<Any?>() }
    val isOnboardingPage = remember { mutableStateOf(false) }
    DisposableEffect(navController, effect = DisposableListenerEffect(navController, routeStack, this, isOnboardingPage))
    val (titleText, subtitleText) = rememberRouteTitleSubtitle(shown, backStackEntry)
    val safeTop = rememberSafeTopInset()
    val topBarHeightPx = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // The Songs sections, for the Songs tab and a playlist link's bundle: one collection for home
    // (getSongUI runs until home goes), so a return to the tab keeps the favourites a list changed.
    LaunchedEffect(true) { communityViewModel.getSongUI() }
    LaunchedEffect(titleText, subtitleText, TitleLogEffect(titleText, subtitleText, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(topBarHeightPx.value, TopBarHeightLogEffect(topBarHeightPx, null) as suspend CoroutineScope.() -> Unit)
    // Home's screens draw light texts on the app's dark background (R.color.background, as the lessons home paints it).
    Scaffold(
      backgroundColor = androidx.compose.ui.res.colorResource(com.lorsaria.amped.R.color.background),
      contentColor = Color.White,
      topBar = {
        if (shown != null && !shown.hideTopBar && !isOnboardingPage.value) {
          Box(Modifier.onSizeChanged { topBarHeightPx.value = it.height }) { TopBar(navController, shown, titleText, subtitleText) }
        }
      },
      bottomBar = {
        if (shown?.hideBottomBar != true && !isOnboardingPage.value) Column {
          if (signInPromptVisible.value) SignInPrompt(HomePermissionFlagSetter(this@HomeActivity, signInPromptVisible), HomeFlagSetter(signInPromptVisible))
          BottomNavigation(navController)
        }
      },
    ) { innerPadding ->
      val contentTop = innerPadding.calculateTopPadding()
      LaunchedEffect(contentTop, ContentPaddingLogEffect(contentTop.value, with(density) { topBarHeightPx.value.toDp() }.value, with(density) { safeTop.toDp() }.value, null) as suspend CoroutineScope.() -> Unit)
      NavigationHost(navController, innerPadding)
    }
    NotificationPermission()
    showRationaleDialog()
    InAppMessageView(navController)
    DeepLinks(navController)
    HomeActivityContent(this, quickTourVisible.value, HomeActivityCloseAction(quickTourVisible)).Content()
    if (profileVisible.value) ProfileOverlay()
    // A forum post's pictures (a feed card's or a thread's post), from the tapped one; a tap closes them.
    if (forumMessageVisible.value) forumMessage.value?.uploads?.takeIf { it.isNotEmpty() }?.let { forum.ui.ImagePager(Modifier, it, forumMessageIndex.value) { forumMessageVisible.value = false } }
    showDialog(qaMenuVisible.value, {}, remember { QaMenuState(MyApp.instance.syncDataStoreValue, homeViewModel.getViewModelScope()) })
    BackHandler(qaMenuVisible.value) { qaMenuVisible.value = false }
    forumEditor.value?.let { data -> CloseableSheet(forumEditorVisible.value, data, forumViewModel, onCloseAfterAcnimationFinished = { if (!forumEditorVisible.value) ClearLessonStateAction(forumEditor).invoke() }, onClose = { forumEditorVisible.value = false }) }
  }

  /**
   * The NavHost of home: each NavigationRoute (RouteContent), the onboarding lesson graph and the
   * names under which deep links and menus open the Songs and Episodes tabs.
   */
  @Composable
  fun NavigationHost(navController: NavHostController, innerPadding: PaddingValues) {
    // The onboarding lesson graph (ONBOARDING_LESSON): its intro lesson starts LessonActivity through this launcher.
    val introViewModel = viewModel<IntroLessonViewModel>()
    val skillLevel = SkillLevel.fromName(MyApp.instance.syncDataStoreValue.getSession().userProfile?.skillLevel)
    val headsetState = ProviderHelper.currentProvider(currentComposer)
    val onboardingLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(remember { mutableStateOf(false) }, navController, remember { mutableStateOf<LessonResultData?>(null) }))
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
          { introViewModel.prepareAndLaunchIntroLesson(it, skillLevel, LessonLaunchHandler(onboardingLauncher)) }, LessonsClickAction(navController),
          { if (it) introViewModel.markOnboardingDone(); LessonsClickAction(navController).invoke() })
      }
      // Deep links and menus also open the Songs and Episodes tabs under these names.
      for ((alias, route) in aliases) {
        composable(alias) {
          RouteContent(route, navController, this, it)
        }
      }
    }
    if (showTuner.value) LaunchedEffect(true) { showTuner.value = false; navController.navigate(NavigationRoute.Tuner.INSTANCE.name) }
  }

  /**
   * The body of a home destination: the first commit's screen where it is hosted, else the route's title.
   */
  @Composable
  fun RouteContent(route: NavigationRoute, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    when (route) {
      NavigationRoute.Lessons.INSTANCE -> LessonsTab()
      NavigationRoute.Songs.INSTANCE -> GoToSongsDetailScreen({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SongsDetail.INSTANCE -> SongsDetailComposable({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SongsBundleDetail.INSTANCE -> SongsBundleDetailScreen({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SearchSongs.INSTANCE -> SongsSearchScreen({}, this, navController, PaddingValues())(scope, entry)
      NavigationRoute.Guides.INSTANCE -> HomeContentComposable(this, navController, PaddingValues())(scope, entry)
      NavigationRoute.SearchGuides.INSTANCE -> TopBarComposable(this, navController, PaddingValues())(scope, entry)
      NavigationRoute.Episodes.INSTANCE -> ComposableRouteContent(PaddingValues(), navController)(scope, entry)
      NavigationRoute.EpisodeDetailList.INSTANCE -> EpisodeDetailList(this, navController, entry)
      NavigationRoute.ForumCommunities.INSTANCE -> ForumCommunitiesTab(navController, scope)
      NavigationRoute.ForumPosts.INSTANCE -> CommunityScreenDestination(onBack = {}, onItemClick = openForumEditor, content = MessageStateUpdater(forumMessage, forumMessageIndex, forumMessageVisible), navigator = forumViewModel, navController = navController, contentPadding = PaddingValues())(scope, entry)
      NavigationRoute.Tuner.INSTANCE -> {
        LaunchedEffect(true, NavigateToTunerEffect(this, null) as suspend CoroutineScope.() -> Unit)
        remember(entry) { TunerObserver(lessonViewModel).observe(entry) }
        TunerScreen(lessonViewModel, showPermDialog = true, onExit = { navController.popBackStack() })
      }
      NavigationRoute.Subscription.INSTANCE -> ShowSubscriptionOffer(navController)
      NavigationRoute.ForumComments.INSTANCE -> PostCommentsRoute(navController, forumViewModel, PaddingValues(), onLike = openForumEditor, onReply = openForumEditor, onReaction = MessageStateUpdater(forumMessage, forumMessageIndex, forumMessageVisible), onBack = {})(scope, entry)
      else -> Box(modifier = Modifier.fillMaxSize()) {
        route.titleRes?.let { Text(stringResource(it)) }
      }
    }
  }

  /**
   * The Subscription route: the paywall over home, with the running subscription campaign's pill
   * image; closing it goes back.
   */
  @Composable
  fun ShowSubscriptionOffer(navController: NavHostController) {
    val pillImage = remember { mutableStateOf(MyApp.getInstance().getCampaignRepository().getSubscriptionCampaign()?.data?.subscriptions?.firstOrNull()?.pillImageUrl) }
    LaunchedEffect(pillImage.value, PillImageLogCoroutine(pillImage, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(true) {
      app.home.ui2.DeepLinkNavigator.showSubscriptionPrompt(this@HomeActivity, "Home", { navController.popBackStack() }) { navController.popBackStack() }
    }
  }

  /**
   * The Lessons tab: the lessons home (HomeScreens.IntroScreen) with the courses of LessonsViewModel;
   * each visit records the Homescreen "Lessons" event.
   */
  @Composable
  fun LessonsTab() {
    LaunchedEffect(true, HomeLessonsTrackingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
    // A new user is welcomed once (C25); closing the popup stores that it was seen.
    HomeScreens.FirstTimeCheck(viewModel<LessonsViewModel>(), false)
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
   * The top bar of the shown route: on the lessons tab and the tabs that search (Songs, Guides) the
   * score card (HomeContentLambda), whose score row holds the search button, else the header
   * (HomeBottomBarLambda). Back, scores, metronome, tuner (the menu slot), episodes, settings, the
   * search and the avatar (the profile) act.
   */
  @Composable
  fun TopBar(navController: NavHostController, shown: NavigationRoute, title: String, subtitle: String) {
    val profile = homeViewModel.userProfile.value
    val backClick = BackClickAction(shown, this, navController)
    val metronomeClick = HomeMetronomeClickAction(this)
    val tunerClick = TunerClickAction(showTuner)
    val episodesClick = EpisodesMenuClickAction(navController)
    val settingsClick = SettingsClickAction(this)
    val profileClick = HomeActivityToggleFunction(profileVisible)
    val titleClick = { if (homeViewModel.appSettings.isProdQa()) qaMenuVisible.value = true }
    if (shown === NavigationRoute.Lessons.INSTANCE || shown.restricted) {
      val scoreData = homeViewModel.scoreState.scoreData.value ?: ScoreData(0, 0, 0, 0)
      HomeContentLambda(scoreData, shown, title, subtitle, profile?.profileUsername ?: "", profile?.avatarUrl ?: "", titleClick, backClick, ScoresClickAction(this),
        metronomeClick, tunerClick, episodesClick, settingsClick, RouteCallbackInvoker(shown, navController), profileClick, {}).invoke()
    } else {
      HomeBottomBarLambda(shown, title, subtitle, titleClick, backClick, metronomeClick, tunerClick, episodesClick, settingsClick, profileClick, 0).invoke()
    }
  }

  /**
   * The profile over home (C18): the signed-in user's profile (ProfileScreen), or its editor
   * (UserProfileEditContent) while profileEditVisible. The editor closes once a new username or
   * avatar went through, or on its close button.
   */
  @Composable
  fun ProfileOverlay() {
    val profile = homeViewModel.userProfile.value ?: UserProfile()
    val scores = homeViewModel.scoreState.scoreData.value ?: ScoreData(0, 0, 0, 0)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
      if (profileEditVisible.value) {
        UserProfileEditContent(profile, homeViewModel)(ClearAndFalseAction.FalseAction(profileEditVisible))
      } else {
        ScreenContentLambda(scores.score, scores.totalScore, scores.achievements, scores.totalAchievements, profile, homeViewModel.userRole.value ?: User(),
          homeViewModel.totalXp.value, true, homeViewModel, HomeActivityToggleFunction(profileEditVisible), SettingsClickAction(this@HomeActivity), HomeActivityToggleFunction(profileVisible), ScoresClickAction(this@HomeActivity))()
      }
    }
  }

  /**
   * The shown route's title and subtitle: a screen's own (screenTitle and screenSubtitle in its
   * saved state, as the forum sets them) or else the route's title.
   */
  @Composable
  fun rememberRouteTitleSubtitle(route: NavigationRoute?, entry: NavBackStackEntry?): Pair<String, String> {
    val savedStateHandle = entry?.savedStateHandle
    val dynamicTitle = remember(entry) { mutableStateOf(savedStateHandle?.get<String>("screenTitle")) }
    val dynamicSubtitle = remember(entry) { mutableStateOf(savedStateHandle?.get<String>("screenSubtitle")) }
    LaunchedEffect(entry, RememberRouteTitleCoroutine(savedStateHandle, dynamicTitle, dynamicSubtitle, null) as suspend CoroutineScope.() -> Unit)
    val title = dynamicTitle.value ?: route?.titleRes?.let { stringResource(it) } ?: ""
    return title to (dynamicSubtitle.value ?: "")
  }

  /**
   * The status bar's height in pixels, read from the window insets once the view is attached.
   */
  @Composable
  fun rememberSafeTopInset(): Int {
    val view = LocalView.current
    val insetState = remember { mutableStateOf(0) }
    LaunchedEffect(view, RememberSafeTopInsetCoroutine(view, insetState, null) as suspend CoroutineScope.() -> Unit)
    return insetState.value
  }

  /**
   * Asks for the notification permission (Android 13 and later) when notifications are off; when
   * a rationale is due, rationaleVisible shows the rationale dialog.
   */
  @Composable
  fun NotificationPermission() {
    val manager = getSystemService(NotificationManager::class.java)
    val settings = remember { NotificationSettings(NotificationSettings2(manager, NotificationManagerCompat.from(this))) }
    if (Build.VERSION.SDK_INT >= 33 && !settings.areNotificationsEnabled()) {
      RequestPermissions(true, Manifest.permission.POST_NOTIFICATIONS, {}, { Logger.log("notification permission granted=$it") }) { rationaleVisible.value = true }
    }
  }

  /**
   * Explains why notifications are needed; its buttons (HomeScreenContent) close it or open the
   * system app settings.
   */
  @Composable
  fun showRationaleDialog() {
    if (rationaleVisible.value) {
      AlertDialog(
        onDismissRequest = { rationaleVisible.value = false },
        title = DialogComposables.permissionTitleLambda,
        text = { NotificationPermissionText() },
        confirmButton = { HomeScreenContent(rationaleVisible, OpenAppSettingsAction(rationaleVisible, this)) },
      )
    }
  }

  /**
   * The in-app campaign the home view model picked, until it is marked seen; and the video
   * competition's card (its campaign dialog), until its never-show option marks it seen.
   */
  @Composable
  fun InAppMessageView(navController: NavHostController) {
    val campaign = homeViewModel.inAppMessageCampaign
    LaunchedEffect(campaign.value, InAppMessageCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    campaign.value?.let { app.home.ui.HomeScreenLambda(this, it, navController, UpdateCampaignAction(campaign, this), 1)() }
    homeViewModel.competitionCampaign.value?.let { competition ->
      app.campaign.ui.showCampaignDialog(competition, {
        homeViewModel.getPreferenceManager().pref.edit().putBoolean("competition_popup_seen" + competition.id + com.lorsaria.amped.core.AppPreferences.keySuffix(), true).apply()
      })
    }
  }

  /**
   * The in-app campaign's banner (HomeScreenLambda's second kind): the in-app message dialog. Its
   * action opens the campaign's link; either button marks the campaign seen (callback), the cancel
   * through ForumClickLambda's campaign kind, which logs it.
   */
  @Composable
  fun showCampaignBanner(campaign: Campaign, controller: NavHostController, callback: UpdateCampaignAction) {
    showCampaignDialog(campaign, onConfirm = {
      callback()
      lifecycleScope.launch { homeViewModel.userSessionStore.navigateFromLink(campaign.data?.link ?: "", this@HomeActivity, controller) }
    }, onDismiss = { ForumClickLambda(2, campaign, callback)() })
  }

  /**
   * Opens what a link handed over by SplashActivity (MyApp.sessionInfo) names, once.
   */
  @Composable
  fun DeepLinks(navController: NavHostController) {
    val link = MyApp.sessionInfo ?: return
    // A pay-store link ("paystore/<subscription>/<offer>") buys through the paywall once the store
    // describes its plans; HomeDismissAction ends that collection.
    if (link.first == ContentItem.Type.PAYSTORE) {
      LaunchedEffect(link) {
        MyApp.sessionInfo = null
        collectJob = lifecycleScope.launch { NavigateFromLinkCollector(this@HomeActivity, link.first to link.second.substringAfter("/")).execute() }
      }
      return
    }
    LaunchedEffect(link) {
      Logger.log("home opens link ${link.second}")
      navigateFromIntentCoroutine(homeViewModel, link.second, this@HomeActivity, navController, RunActionOnce { MyApp.sessionInfo = null })
    }
  }

  /**
   * The quick tour over home while enabled; it closes through onClose.
   */
  @Composable
  fun showAnimatedOverlay(enabled: Boolean, onClose: HomeActivityCloseAction) {
    AnimatedVisibility(visible = enabled) {
      val profile = MyApp.instance.syncDataStoreValue.getSession().userProfile
      Box(Modifier.fillMaxSize().background(Color(0x99000000))) {
        QuickTourComposable(getVisibleTabs(), SkillLevel.fromName(profile?.skillLevel), GuitarType.fromValue(profile?.guitarType), true, { _, _ -> }, { onClose() })
      }
    }
  }

  /**
   * Opens the song saga of a song; the source names the screen it was picked on.
   */
  fun openVeldeVia(song: VeldeVia, source: String, onBack: () -> Unit) {
    Logger.log("open song ${song.id} from $source")
    ActionRunner(5, this, song)()
    onBack()
  }

  /**
   * Shows or hides the screen whose state it holds (the profile).
   */
  class HomeActivityToggleFunction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
      visible.value = !visible.value
    }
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
      NavigationRoute.SongsBundleDetail.INSTANCE to "songsBundleDetail/{id}",
    )

    private val arguments: Map<NavigationRoute, List<NamedNavArgument>> = mapOf(
      NavigationRoute.ForumComments.INSTANCE to listOf(
        navArgument("postId", NavArgumentStringDefault),
        navArgument("scrollTo") { type = androidx.navigation.NavType.StringType; nullable = true },
      ),
      NavigationRoute.SongsBundleDetail.INSTANCE to listOf(navArgument("id", NavArgumentStringDefault)),
    )

    private val aliases: Map<String, NavigationRoute> = mapOf(
      "tab_songs" to NavigationRoute.Songs.INSTANCE,
      "tab_episodes" to NavigationRoute.Episodes.INSTANCE,
    )
  }
}
