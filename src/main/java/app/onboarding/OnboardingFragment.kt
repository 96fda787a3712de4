/*
 * Hosts the whole onboarding and sign-in flow as Compose content inside a fragment, choosing its
 * screens through a navigation host. View models are created lazily on first use: most are scoped
 * to this fragment's store and built by factories that receive the fragment, while the profile one
 * is shared with the activity. Sign-in can start from Google, a third-party helper or email, and
 * each path reaches a view model that reports back through flows and events. onViewCreated sorts
 * the device into a screen size and subscribes to those streams. onActivityResult sends the Google
 * result to the onboarding view model and passes every other result code to the social login
 * helper.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonResultData
import app.animation.RawAnimation
import app.audio.ui.BaseFragment
import app.auth.AuthViewModel
import app.imageloading.DeviceType as DeviceScreenType
import app.common.observeFlow
import paywall.PaywallViewModel
import app.errors.LoginError
import app.factory.ViewModelFactory
import signin.SignInWithEmailViewModel
import app.introduction.viewmodel.LessonInputViewModel
import app.intro.IntroLessonViewModel
import app.media.ProviderHelper
import app.tuner2.TunerViewModel
import app.audio.ui.LowLatencySoundActivity
import androidx.compose.runtime.currentComposer
import app.logging.AppLogger
import app.loginstate.LoginStateHolder
import onboarding.AuthScreen
import onboarding.OnboardingStep as OnboardingScreen
import app.network.ErrorMapper
import app.profile.ProfileViewModel
import app.provider.LoginProvider
import onboard.login.LoginOnboardViewModel
import app.signin.SessionInteractor
import app.signup.SignUpViewModel
import app.sync.syncAfterSignIn
import app.thirdparty.ThirdPartyLoginViewModel
import app.time.ClockProvider
import app.transitions.EnterTransitionSpec
import app.transitions.ExitTransitionSpec
import app.transitions.PopEnterTransitionSpec
import app.transitions.PopExitTransitionSpec
import app.video.LoadingVideo
import kotlinx.coroutines.launch

/**
 * Each view model below is wrapped in Lazy, so nothing is built until its value is first read. The
 * fragment must be attached by then, because the providers read its store or call
 * requireActivity().
 */
class OnboardingFragment : BaseFragment() {

    /**
     * Builds a SessionInteractor directly rather than through a provider, so no view model store
     * holds it. It gets the fragment's repositories and analytics tracker, plus a new ErrorMapper
     * and ClockProvider.
     */
    val sessionViewModel: Lazy<SessionInteractor> = lazy {
        val users = MyApp.instance.userRepository
        val profiles = profile.ProfileRepository()
        val analytics = MyApp.instance.analyticsTracker
        val subscriptions = upgradeRepository.value
        val settings = preferencesRepository.value
        SessionInteractor(settings, users, profiles, ErrorMapper(), analytics, ClockProvider(), subscriptions)
    }
    /**
     * Uses the fragment's own store and default factory, so every read of this value within the
     * same fragment store returns one instance, and that instance survives configuration changes.
     */
    val authViewModel: Lazy<AuthViewModel> = lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, CreationExtras.Empty)[AuthViewModel::class.java]
    }

    private val welcomeViewModel: Lazy<WelcomeOnbordingViewModel> = lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, CreationExtras.Empty)[WelcomeOnbordingViewModel::class.java]
    }
    /**
     * Keyed on the activity, so this instance is shared with any other fragment in the same
     * activity that asks for ProfileViewModel.
     */
    val profileViewModel: Lazy<ProfileViewModel> = lazy {
        ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
    }
    /**
     * The factory receives this fragment, which gives the onboarding view model's constructor
     * access to fragment-held dependencies. The email, lesson, login and sign-up view models below
     * follow the same pattern.
     */
    private val onboardingViewModel: Lazy<LoginOnboardViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(OnboardingViewModelCreator(this)),
            CreationExtras.Empty
        )[LoginOnboardViewModel::class.java]
    }

    /**
     * Wraps a listener that holds this fragment. Its callbackManager receives every activity
     * result except the Google one; see onActivityResult.
     */
    val googleLoginHelper: Lazy<FacebookLoginLauncher> = lazy { FacebookLoginLauncher(SocialLoginListener(this)) }
    private val lessonViewModel: Lazy<SignInWithEmailViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(LessonViewModelCreator(this)),
            CreationExtras.Empty
        )[SignInWithEmailViewModel::class.java]
    }
    val loginViewModel: Lazy<ThirdPartyLoginViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(ThirdPartyLoginViewModelCreator(this)),
            CreationExtras.Empty
        )[ThirdPartyLoginViewModel::class.java]
    }
    /**
     * Reading this value forces loginViewModel to be created as well. onViewCreated binds the
     * holder to the view lifecycle.
     */
    val loginStateHolder: Lazy<LoginStateHolder> = lazy { LoginStateHolder(loginViewModel.value) }

    private val emailLoginViewModel: Lazy<PaywallViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(EmailLoginViewModelCreator(this)),
            CreationExtras.Empty
        )[PaywallViewModel::class.java]
    }
    /** The reset-password form's view model, built by ProfileViewModelProvider on this fragment. */
    val lessonInputViewModel: Lazy<LessonInputViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(ProfileViewModelProvider(this)),
            CreationExtras.Empty
        )[LessonInputViewModel::class.java]
    }
    val signupViewModel: Lazy<SignUpViewModel> = lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(SignUpViewModelCreator(this)),
            CreationExtras.Empty
        )[SignUpViewModel::class.java]
    }

    /** The onboarding lesson's intro-lesson state (IntroScreenStartFragment's viewModel). */
    val viewModel: IntroLessonViewModel by lazy { ViewModelProvider(this)[IntroLessonViewModel::class.java] }

    /** The onboarding lesson's tuner, on the activity's audio settings (as home builds it). */
    val tunerViewModel: Lazy<TunerViewModel> = lazy {
        val activity = requireActivity() as LowLatencySoundActivity
        TunerViewModel(context = activity, sampleRate = activity.sampleRate, bufferSize = activity.bufferSize, inputDeviceId = activity.inputDeviceId)
    }

    /**
     * Asks Google for an ID token issued for the web client ID stored in resources, and for the
     * user's email. Both are read back from the account in onActivityResult.
     */
    val googleSignInOptions: Lazy<GoogleSignInOptions> = lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    }

    /**
     * Built from the options above on first access and tied to the host activity.
     */
    val googleSignInClient: Lazy<GoogleSignInClient> = lazy {
        val value = googleSignInOptions.value
        GoogleSignIn.getClient(requireActivity(), value)
    }


    fun getWelcomeViewModel(): WelcomeOnbordingViewModel = welcomeViewModel.value
    fun getOnboardingViewModel(): LoginOnboardViewModel = onboardingViewModel.value

    fun getEmailLoginViewModel(): PaywallViewModel = emailLoginViewModel.value
    /** The paywall's view model: the one getEmailLoginViewModel returns. */
    val paywallViewModel: PaywallViewModel get() = emailLoginViewModel.value

    /** Runs the paywall's entry step (PaywallLaunchEffect) once the PAYWALL route is shown. */
    fun paywallLaunchEffect() {
        PaywallLaunchEffect(this, null).invokeSuspend(Unit)
    }
    fun getLessonViewModel(): SignInWithEmailViewModel = lessonViewModel.value

    /**
     * Opens the home screen with an implicit action restricted to this app's package, so no other
     * app can answer it. NEW_TASK together with CLEAR_TASK starts a fresh task, so Back cannot
     * return to onboarding. startActivity needs the fragment attached, so this must not run after
     * it is detached.
     */
    fun goToHome() {
        AppLogger.debug("GoToHome")
        val intent = Intent("action.home.open")
        intent.`package` = MyApp.instance().packageName
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity?.finish()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        requireActivity().startActivity(intent)
    }

    /**
     * Success and failure of the returned task go to separate listener objects. The success
     * listener holds this fragment.
     */
    fun requestGoogleSignIn() {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(requireActivity())
            .addOnSuccessListener { startActivityForResult(googleSignInClient.value.signInIntent, 1001) }
            .addOnFailureListener(GmsFailureListener())
            // No usable Play services: the failure is shown as a failed Google sign-in is (onActivityResult).
            .addOnFailureListener { getOnboardingViewModel().onLoginError(LoginError.Failure(it), LoginProvider.GOOGLE) }
    }

    /**
     * Hands the sync to the onboarding view model's scope, so it keeps running after this view is
     * destroyed and stops when that view model is cleared. The screen is passed on so the success
     * callback knows which auth screen the sign-in came from.
     */
    fun onSigninSuccess(screen: AuthScreen) {
        AppLogger.debug("onSigninSuccess")

        val onboardingVm = getOnboardingViewModel()
        syncAfterSignIn(
            onboardingVm.viewModelScope,
            onboardingVm.userSession,
            onboardingVm.authService,
            { onboardingVm.isLoggedIn.value = true; onboardingVm.showOnboardingOrGoHome.value = screen == AuthScreen.EMAIL_SIGNUP_SCREEN },
            { onboardingVm.onLoginError(ErrorMapper().map(it), if (screen == AuthScreen.LOGIN_SCREEN) LoginProvider.EMAIL else LoginProvider.GOOGLE) }
        )
    }

    // Thin bar that fills up over ten seconds and then calls onFinished
    @Composable
    fun OnboardingBackground(
        modifier: Modifier,
        onFinished: () -> Unit
    ) {
        // Starts false and flips to true only after the first composition. This gives
        // animateFloatAsState a change from 0 to 1 to animate; starting at true would jump
        // straight to full with no animation.
        val visible = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { AnimatedProgressBarStart(visible, null).invokeSuspend(Unit) }

        // Runs linearly over 10 000 ms, so progress is 0.25 at 2.5 s and 0.5 at 5 s. The finished
        // listener fires once the value settles at 1.
        val progress by animateFloatAsState(
            targetValue = if (visible.value) 1f else 0f,
            animationSpec = tween(durationMillis = 10000, easing = LinearEasing),
            finishedListener = { onFinished() }
        )
        // A grey track 5 dp tall at 20% alpha, drawn across the full width given by the caller's
        // modifier.
        Box(
            modifier
                .fillMaxWidth()
                .height(5.dp)
                .background(Color.LightGray.copy(alpha = 0.2f), RectangleShape)
        ) {
            // The red fill takes the progress fraction of the track width. For example, 0.25 on a
            // 400 dp track covers 100 dp.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .background(Color.Red, RectangleShape)
            )
        }
    }

    @Composable
    fun OnboardingContent() {
        // The remembered flags below survive recomposition. DestinationFlagsListener writes them
        // whenever the destination changes, and they decide which bars, close button and
        // background the scaffold shows.
        val navController = rememberNavController()
        val scaffoldState = rememberScaffoldState()
        rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val showTopBar = remember { mutableStateOf(false) }
        val showBottomBar = remember { mutableStateOf(false) }
        val showCloseButton = remember { mutableStateOf(false) }
        val showLoadingVideo = remember { mutableStateOf(true) }
        val showPlaceholder = remember { mutableStateOf(false) }

        // Set in onViewCreated, which runs after onCreateView has returned this content.
        val deviceScreenType = getWelcomeViewModel().deviceScreenType
        val isLoggedIn = getOnboardingViewModel().isLoggedIn
        // The background image resource depends only on whether the device was classed as a
        // tablet. Both phone classes share the second resource.
        val placeholderRes = if (deviceScreenType.value == DeviceScreenType.TABLET) 2131231902 else 2131231901
        val startOnboarding = getOnboardingViewModel().startOnboarding.collectAsState()
        val lessonResult = remember { mutableStateOf<LessonResultData?>(null) }
        // Results from activities started through this launcher go to OnboardingResultCallback,
        // which can write lessonResult and navigate with the same controller.
        val onboardingLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OnboardingResultCallback(this, navController, lessonResult)
        )

        // Keyed on the emitted value, so the handler runs again each time startOnboarding changes,
        // and also once on first composition.
        LaunchedEffect(startOnboarding.value) {
            handleStartOnboarding(navController, this@OnboardingFragment, startOnboarding)
        }
        // Also keyed on the value, so each login state change restarts the handler and any earlier
        // run is cancelled.
        LaunchedEffect(isLoggedIn.value) {
            handleLoggedIn(isLoggedIn)
        }
        // After sign-in: a new account continues to the paywall, an existing one goes home.
        val showOnboardingOrGoHome = getOnboardingViewModel().showOnboardingOrGoHome
        LaunchedEffect(showOnboardingOrGoHome.value) {
            OnboardingNavCollector(navController, this@OnboardingFragment, showOnboardingOrGoHome)()
        }

        // A new listener is created only when the isLoggedIn state object itself changes, not when
        // its value changes. The registration below is made once per listener and removed on dispose.
        val destinationListener = remember(isLoggedIn) {
            RouteChangeListener(isLoggedIn, showTopBar, showBottomBar, showCloseButton, showLoadingVideo, showPlaceholder)
        }
        DisposableEffect(navController, destinationListener) {
            navController.addOnDestinationChangedListener(destinationListener)
            onDispose { navController.removeOnDestinationChangedListener(destinationListener) }
        }

        Box(Modifier.fillMaxSize()) {
            // The first matching branch wins. A logged-in user sees no background, and the loading
            // video takes priority over the placeholder image when both flags are true.
            when {
                isLoggedIn.value -> Unit
                showLoadingVideo.value -> LoadingVideo(modifier = Modifier.fillMaxSize())
                showPlaceholder.value -> Image(
                    painter = painterResource(placeholderRes),
                    contentDescription = "LoadingVideo image placeholder",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillHeight
                )
                else -> Unit
            }
            // Only the surface colour is overridden, and only for the scaffold subtree; the
            // background drawn above keeps the outer theme.
            MaterialTheme(colors = MaterialTheme.colors.copy(surface = Color.Magenta)) {
                OnboardingScaffold(
                    scaffoldState,
                    showPlaceholder,
                    showTopBar,
                    showBottomBar,
                    showCloseButton,
                    navController,
                    snackbarHostState,
                    this@OnboardingFragment,
                    onboardingLauncher,
                    deviceScreenType,
                    lessonResult,
                    isLoggedIn
                )
            }
        }
    }

    /**
     * Routes mix enum names and plain strings, so navigate calls must use exactly these strings.
     * Every destination shares the same four transition specs.
     */
    @Composable
    fun OnboardingNavHost(
        navController: NavHostController,
        deviceScreenType: DeviceScreenType,
        lessonResult: LessonResultData?,
        onboardingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        paddingValues: PaddingValues,
        enabled: Boolean
    ) {
        val authUiState = getOnboardingViewModel().authUiState
        val headsetState = ProviderHelper.currentProvider(currentComposer)
        val isLoading = getOnboardingViewModel().isLoading
        LaunchedEffect(isLoading.value) { IsLoadingLogger(isLoading, null).invokeSuspend(Unit) }
        // WELCOME is shown first whenever the host is created with a fresh back stack.
        NavHost(navController, startDestination = OnboardingScreen.WELCOME.name) {
            val enter = EnterTransitionSpec
            val exit = ExitTransitionSpec
            val popEnter = PopEnterTransitionSpec
            val popExit = PopExitTransitionSpec
            composable(
                OnboardingScreen.WELCOME.name,
                enterTransition = enter,
                exitTransition = exit,
                popEnterTransition = popEnter,
                popExitTransition = popExit
            ) {
                WelcomeRoute(this@OnboardingFragment, navController)
            }
            composable(
                AuthScreen.LOGIN_SCREEN.name,
                enterTransition = enter,
                exitTransition = exit,
                popEnterTransition = popEnter,
                popExitTransition = popExit
            ) {
                LoginRoute(deviceScreenType, enabled, this@OnboardingFragment, navController, authUiState)
            }
            composable(
                "SIGNUP_SCREEN",
                enterTransition = enter,
                exitTransition = exit,
                popEnterTransition = popEnter,
                popExitTransition = popExit
            ) {
                SignUpRoute(deviceScreenType, enabled, this@OnboardingFragment, navController, authUiState)
            }
            emailRoutes(this@OnboardingFragment, navController, enabled)
            // The paywall, the quick tour, the lesson and the journey pages (OnboardingRoutes.kt).
            onboardingRoutes(this@OnboardingFragment, navController, deviceScreenType, lessonResult, onboardingLauncher, enabled, authUiState, headsetState)
        }
    }

    /** The back arrow of the auth screens; it goes back like the system back button. */
    @Composable
    fun backButton() {
        IconButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }) {
            WelcomeComposables.backButtonIcon()
        }
    }

    /**
     * Layers a full-screen video, a centred image, a top-end label with a 20 dp animation, and the
     * progress bar pinned to the bottom.
     */
    @Composable
    fun LoadingScreen() {
        Box(Modifier.fillMaxSize()) {
            LoadingVideo(modifier = Modifier.fillMaxSize())
            Image(
                painter = painterResource(2131231420),
                contentDescription = "LoadingVideo image placeholder",
                modifier = Modifier.align(Alignment.Center)
            )
            Row(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131886712),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(2131100574),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(2131296266)),
                    textAlign = TextAlign.Center
                )
                RawAnimation(Modifier.size(20.dp), 2131820572)
            }
            // LoadingProgressFinished is called once the bar reaches full width, about ten seconds
            // after this first composes.
            OnboardingBackground(Modifier.align(Alignment.BottomCenter), LoadingProgressFinished)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val welcomeVm = getWelcomeViewModel()
        // Tablets by smallest width; phones are "small" when the longer side is under 700dp
        val deviceType: DeviceScreenType = run {
            // Two worked examples. A smallest width of 392 dp is under 600, so the device goes to
            // the phone branch. An 800 dp smallest width is a tablet.
            val ssw = requireContext().resources.configuration.smallestScreenWidthDp
            val isTablet = ssw >= 600

            if (isTablet) {
                DeviceScreenType.TABLET
            } else {
                val metrics = resources.displayMetrics
                val height = metrics.heightPixels
                val width = metrics.widthPixels

                // Takes the longer side, so portrait and landscape give the same class. For
                // example, 1080×2340 and 2340×1080 both use 2340 px.
                val realHeightPx = if (height > width) {
                    height
                } else {
                    width
                }
                // Converts pixels to dp. For example, 2340 px at density 2.75 gives about 851 dp,
                // which is not under 700, so the result is PHONE. 1280 px at density 2 gives 640
                // dp, which is PHONE_SMALL_SCREEN.
                val heightDp = realHeightPx / metrics.density

                val isSmallPhone = heightDp < 700f

                if (isSmallPhone) DeviceScreenType.PHONE_SMALL_SCREEN else DeviceScreenType.PHONE
            }

        }
        // Stored in the welcome view model so the composables read it instead of measuring again.
        welcomeVm.deviceScreenType.value = deviceType
        // Tied to the view lifecycle, not the fragment lifecycle, so the binding follows each
        // recreated view.
        loginStateHolder.value.bind(viewLifecycleOwner)

        val events = getWelcomeViewModel().events
        val owner = viewLifecycleOwner
        val eventHandler: (Any) -> Unit = { AppLogger.debug("welcome event $it") }
        // LiveData observers are removed when the view lifecycle is destroyed, so a recreated view
        // registers fresh ones.
        events.observe(owner, Observer { eventHandler(it) })

        val onboardingVm = getOnboardingViewModel()
        // Sign-in failures and navigation events each go to their own handler, and both handlers
        // are built around this fragment.
        observeFlow(this, onboardingVm.signInState.failures) { AppLogger.error("sign-in failed: $it") }
        val navigationHandler: (Unit) -> Unit = { goToHome() }
        observeFlow(this, onboardingVm.navigationEvents, navigationHandler)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLogger.debug("onActivityResult requestCode=$requestCode resultCode=$resultCode data=$intent")

        // 1001 marks the Google sign-in request. Every other request code goes to the social login
        // helper in the else branch.
        if (requestCode == /* RC_GOOGLE_SIGN_IN */ 1001) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(intent)

            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so failures
                // go to the catch block instead of returning.
                val account = task.getResult(ApiException::class.java)
                // A null account ends this branch with no login call and no error report.
                if (account != null) {
                    val onboardingVm = getOnboardingViewModel()
                    val idToken = account.idToken
                    val email = account.email
                    val callback = { onSigninSuccess(AuthScreen.LOGIN_SCREEN) }
                    AppLogger.debug("onGoogleLoginResult")
                    // Launched in the view model's scope, so the Google login finishes even if the
                    // fragment's view goes away. The ID token and email come from the options
                    // requested earlier.
                    onboardingVm.viewModelScope.launch {
                        onboardingVm.loginWithGoogle(idToken, email, callback)
                    }
                }
            } catch (e: ApiException) {
                // Wraps the status code, its readable name and the message into one exception for
                // logging and crash reporting.
                val ex = IllegalAccessException(
                    "Google sign-in failed (ApiException): code=${e.statusCode} (${CommonStatusCodes.getStatusCodeString(e.statusCode)}) msg=${e.statusMessage}"
                )
                AppLogger.error("setHandleCrashToCrashlytics: $ex")
                FirebaseCrashlytics.getInstance().recordException(ex)

                // Reports the failure to the onboarding view model tagged as a Google error, so
                // the UI can respond. The crash report above does not stop the flow.
                getOnboardingViewModel().onLoginError(LoginError.ApiFailure(e), LoginProvider.GOOGLE)
            }
        } else {
            googleLoginHelper.value.callbackManager.onActivityResult(requestCode, resultCode, intent)
        }

        // Runs after the result has been handled on both paths. An exception other than
        // ApiException would propagate and skip this call.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is just a ComposeView. All UI comes from OnboardingContent, and the
        // strategy set here decides when its composition is disposed.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OnboardingContent()
            }
        }
    }


}
