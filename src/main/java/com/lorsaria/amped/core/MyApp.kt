/*
 * Sets up the whole process. At construction it publishes itself through the companion's instance.
 * In onCreate it configures, in a fixed order, image loading, messaging, remote config, file
 * logging, billing, analytics, attribution, downloads, and screen and lifecycle listeners.
 * Preferences and the Room-backed repositories are lazy singletons, each built on first access
 * through a public getter, so other code reaches shared data through MyApp.instance. The companion
 * also holds process-wide flags and version info that onCreate fills in.
 */
package com.lorsaria.amped.core

import ads.GoogleAdIdListener
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.icu.util.TimeZone
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.binding.AdjustLifecycleCallbacks
import app.binding.RemoteConfigSettingsInitializer
import binding.ScreenStateHandler
import app.binding.ScreenStateReceiver
import app.binding.TopicSubscribeListener
import app.campaign.CampaignRepository
import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.util.DebugLogger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import com.downloader.PRDownloader
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.google.firebase.FirebaseApp
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.jaredrummler.android.device.DeviceName
import com.lorsaria.amped.R
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.room.AppDatabase
import com.lorsaria.amped.room.DatabaseCallback
import content.ContentFlags
import deeplink.AdjustDeeplinkListener
import flags.FeatureFlag
import app.imageloading.ChordTable
import app.imageloading.ChordTable.ChordTableParser
import imageloading.ContentItem
import app.imageloading.FileLoggingTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.tasks.LogHelper
import app.media.HeadsetStateTracker
import app.media.RouteMonitor
import app.evvivo.EvviVoInit
import app.repository.FavoritesRepository
import app.repository.GuideCoursesRepository
import app.repository.GuidesUiSource
import app.repository.InfoBoxRepository
import app.repository.LearnRepository
import app.repository.SongUiRepository
import app.repository.UserSessionRepository
import startup.StartupFlags
import app.subscription2.BillingWrapper
import app.subscription2.EmptyUnitAction
import settings.support.SupportUtils
import app.telemetry.AnalyticsTracker
import app.telemetry.PushEventHandler
import timber.log.Timber
import java.util.Locale
import model.session.UserAppData

class MyApp : Application(), LifecycleEventObserver  {

    /**
     * Runs at construction, before onCreate, so lazies that read instance (such as workManager)
     * and any code reached from onCreate can already use MyApp.instance.
     */
    init {
        instance = this
    }

    val coreComponent by lazy { AppPreferences(this) }

    /**
     * Reuses AppDatabase.instance when it is set; otherwise builds the database under a lock on
     * AppDatabase and stores it there. With fallbackToDestructiveMigration, Room drops and
     * recreates the tables when the schema version changes and no migration is given, so stored
     * data is lost in that case.
     */
    val database by lazy {
        val context: Context = this
        AppDatabase.instance ?: synchronized(AppDatabase) {
            val db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                .fallbackToDestructiveMigration()
                .addCallback(DatabaseCallback())
                .build()
            AppDatabase.instance = db
            db
        }
    }

    /**
     * Each repository below wraps one DAO of the shared database, so first touching any of them
     * forces the database to open.
     */
    val dataSources by lazy {
        FavoritesRepository(database.songDao(), database.favoriteSongsDao())
    }



    val userDataStore by lazy {
        LearnRepository(database.learnCourseDao())
    }

    val localDataStore = lazy {
        InfoBoxRepository(database.infoBoxesDao())
    }

    val remoteDataStore by lazy {
        SongUiRepository(database.songUiDao())
    }

    val syncDataStore by lazy {
        UserSessionRepository(database.userSessionDao())
    }

    val settingsStore by lazy {
        GuideCoursesRepository(database.guideCoursesDao())
    }

    val cacheStore = lazy {
        GuidesUiSource(database.guidesUiDao())
    }

    /**
     * Reads the companion instance, which init has already set by the time this lazy can run.
     */
    val workManager by lazy { BillingWrapper(instance.applicationContext) }

    val analyticsTracker by lazy { CampaignRepository() }

    val remoteConfig by lazy { Firebase.remoteConfig }


    /**
     * These getters expose the private lazies; reading one runs its initializer on the calling
     * thread if it has not run yet.
     */
    val userDataStoreValue get() = userDataStore

    val countryCodeValue get() = countryCode

    val coreComponentValue get() = coreComponent

    val analyticsTrackerValue get() = analyticsTracker

    val databaseValue get() = database

    val remoteConfigValue get() = remoteConfig

    val dataSourcesValue get() = dataSources



    val syncDataStoreValue: UserSessionRepository
        get() = syncDataStore

    val settingsStoreValue: GuideCoursesRepository
        get() = settingsStore

    val cacheStoreValue: GuidesUiSource
        get() = cacheStore.value

    /**
     * Other names the code reads the same objects under: the preferences, the session repository
     * (user, session and repository all mean it) and the song UI repository.
     */
    val appPreferences: AppPreferences get() = coreComponent

    @JvmName("appPreferencesOf")
    fun getAppPreferences(): AppPreferences = coreComponent

    val userRepository: UserSessionRepository get() = syncDataStore

    val sessionRepository: UserSessionRepository get() = syncDataStore

    val repository: UserSessionRepository get() = syncDataStore

    @JvmName("repositoryOf")
    fun repository(): UserSessionRepository = syncDataStore

    fun userSessionRepository(): UserSessionRepository = syncDataStore

    fun learnRepository(): LearnRepository = userDataStore

    val songUiRepository: Lazy<SongUiRepository> get() = lazyOf(remoteDataStore)

    /** The campaign, favourite-songs and guide-course repositories, as the login content loader reads them. */
    fun getCampaignRepository(): CampaignRepository = analyticsTracker

    fun getFavoritesRepository(): FavoritesRepository = dataSources

    fun getGuideCoursesRepository(): GuideCoursesRepository = settingsStore

    /** The app as its own component, and the user session repository as its user manager. */
    fun getAppComponent(): MyApp = this

    fun getUserManager(): UserSessionRepository = syncDataStore

    /**
     * Resolves an uppercase two-letter region. It uses cachedCountryCode when that is non-empty,
     * then the SIM country, then the network country, then the timezone region, then the locale
     * country. The result is computed at most once per process.
     */
    val countryCode by lazy {
        val ctx = this
        if (cachedCountryCode.isNotEmpty()) return@lazy cachedCountryCode
        var resolved = ""
        try {
            val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val sim = tm.simCountryIso
            // Only a two-letter value is accepted, so "us" becomes "US"; a null or other-length
            // value falls through.
            if (sim != null && sim.length == 2) {
                resolved = sim.uppercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val net = tm.networkCountryIso
                if (net != null && net.length == 2) resolved = net.uppercase(Locale.US)
            }
        } catch (_: Exception) {}
        if (resolved.isEmpty()) {
            // Derives the region from the default timezone ID, so "Europe/Berlin" gives "DE"; the
            // first locale's country is used only if this yields null.
            resolved = TimeZone.getRegion(TimeZone.getDefault().getID())?.takeIf { it.length == 2 }
                ?: ctx.resources.configuration.locales[0].country.uppercase(Locale.US)
        }
        resolved
    }

    //initialize user profile poll
    val defaultProfilePoll = UserProfilePoll()

    /**
     * Registered with ProcessLifecycleOwner at the end of onCreate, so these events describe the
     * whole process moving between foreground and background rather than a single activity.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> LogHelper.log(Timber.Forest, "App entered foreground", arrayOf<Any>(), "App entered foreground")
            Lifecycle.Event.ON_PAUSE -> LogHelper.log(Timber.Forest, "App entered background", arrayOf<Any>(), "App entered background")
            else -> {}
        }
    }

    /**
     * SupervisorJob keeps one failing child, such as the Emarsys setup below, from cancelling
     * other work in this scope; all of it runs on the IO dispatcher.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        // Load the native audio engine
        NativeAudioEngine.loadLibrary("LorsariaAudioEngine")

        // Coil image loader with a memory cache limited to 35% of the available memory
        val imageLoader = ImageLoader.Builder(this)
            .memoryCache { MemoryCache.Builder(this).maxSizePercent(0.35).build() }
            .logger(DebugLogger())
            .build()
        Coil.setImageLoader(imageLoader)

        FirebaseMessaging.getInstance().subscribeToTopic("all")
            .addOnCompleteListener(TopicSubscribeListener())
        // This first access to coreComponentValue creates AppPreferences; the stored hidden flags
        // for songs and guides decide what contentFlags loads.
        with(contentFlags){
            loadCounter(instance.coreComponentValue.appPrefs.getBoolean("songs_plist_hidden", false))
            loadExtras(instance.coreComponentValue.appPrefs.getBoolean("guides_plist_hidden", false))
        }
        // From API 28 the long version code is narrowed with toInt, which keeps its low 32 bits;
        // older versions read the int field directly.
        AppAccessor.versionCode = packageManager.getPackageInfo(packageName, 0).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode.toInt() else versionCode
        }
        // Set up Emarsys together with its notification channels and event handlers
        appScope.launch {
            // One handler instance receives every in-app, push, silent-message, geofence and
            // event-action callback registered below.
            val handler = PushEventHandler()
            val app = this@MyApp
            val notifCfg = EmarsysConfig(
                app,
                app.getString(R.string.privacy_policy_url),
                app.getString(R.string.support_email),
                emptyList(),
                true,
                null,
                null,
                true
            )

            // Both notification channels are created before Emarsys.setup runs, inside the same
            // coroutine.
            PushEventHandler.run {
                createNotificationChannel(
                    handler,
                    app,
                    "gibson_news",
                    "NorthwindNews",
                    "News and updates go into this channel"
                )
                createNotificationChannel(
                    handler,
                    app,
                    "gibson_messages",
                    "NorthwindMessages",
                    "Important messages go into this channel"
                )
            }

            Emarsys.setup(notifCfg)

            Timber.d("Emarsys log this: ${Emarsys.config.applicationCode} -- ${Emarsys.config.merchantId} -- ${Emarsys.config.contactFieldId} -- ${Emarsys.config.hardwareId} -- ${Emarsys.config.languageCode}")

            Emarsys.inApp.setEventHandler(handler)

            Emarsys.push.setNotificationEventHandler(handler)
            Emarsys.push.setSilentMessageEventHandler(handler)
            Emarsys.push.setNotificationInformationListener(handler)
            Emarsys.push.setSilentNotificationInformationListener(handler)

            Emarsys.geofence.setEventHandler(handler)
            Emarsys.onEventAction.setOnEventActionEventHandler(handler)

        }

        // Reset before the remote-flag coroutine starts; that coroutine runs on its own, and
        // onCreate does not wait for it.
        StartupFlags.ready = false

        try {
            GlobalScope.launch { with(EvviVoInit) { init() } }
        } catch (e: Throwable) {
            StartupFlags.ready = false
        }

        // setConfigSettingsAsync returns without waiting, so the flag read below uses whatever
        // remote config value is available at this moment.
        with(remoteConfig) {
            val configSettings = remoteConfigSettings(RemoteConfigSettingsInitializer)
            setConfigSettingsAsync(configSettings)
        }

        // Unless remote config disables it, logs are also written to a file, and uncaught
        // exceptions go through ScreenStateHandler, which wraps the previous default handler.
        if (!remoteConfig.getBoolean("disable_logs_saving")) {
            Timber.plant(FileLoggingTree.instance)
            Thread.setDefaultUncaughtExceptionHandler(
                ScreenStateHandler(Thread.getDefaultUncaughtExceptionHandler())
            )
        }


        // Copied once at startup; later preference changes do not reach this flag unless it is
        // assigned again.
        featureEnabled = this.coreComponent.featureEnabled()

        // Runs only when a session is active, and blocks the main thread until the restore
        // finishes.
        if (syncDataStoreValue.hasActiveSession()) {
            runBlocking { AppPreferences.currentUserId = syncDataStoreValue.getTimestamp().toString() }
        }

        versionName = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

        workManager.startConnection(EmptyUnitAction)

        // Chord data is parsed only if no table is loaded yet; on any parse failure the stack
        // trace is printed and powerChords stays null.
        var chords: ChordTable? = null
        if (ChordTable.loaded == null) {
            try {
                val stream = resources.openRawResource(R.raw.chords_compressed)
                val plist = stream.use { PropertyListParser.parse(it) }
                chords = ChordTableParser.parse(plist as NSDictionary)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (chords != null) {
                ChordTable.loaded = chords
            }
        }

        // RouteMonitor and HeadsetStateTracker are kept as process-wide singletons built from the
        // application context.
        RouteMonitor.instance = RouteMonitor(SupportUtils.forContext(applicationContext))
        Timber.d("init")
        HeadsetStateTracker.instance = HeadsetStateTracker(applicationContext)

        // Assigned before the calls below, which reach it through a safe call.
        AnalyticsTracker.analytics = run {
            FirebaseAnalytics.getInstance(this)
        }
        Adjust.getGoogleAdId(this, GoogleAdIdListener())
        AnalyticsTracker.analytics?.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Targets the production environment; the deeplink listener is attached to the config
        // before Adjust.onCreate starts with it.
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.setOnDeeplinkResponseListener(AdjustDeeplinkListener())
        Adjust.onCreate(adjustConfig)

        PRDownloader.initialize(applicationContext)



        // The device-name lookup answers on the main thread; the name is logged and kept in its
        // ASCII form (the answer branch of device/names/DeviceNameResolver's lookup task).
        DeviceName.with(applicationContext).request { info, error ->
            if (info != null) {
                Timber.d("Device name: %s", info.name)
                appName = info.name.filter { it.code in 0..127 }
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Screen on and off broadcasts are delivered only to receivers registered at runtime,
        // which is why registration happens here.
        val filter = IntentFilter("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        Timber.d("initScreenStateChangeCallbacks")
        val screenReceiver = ScreenStateReceiver(this)
        // From API 33 an export flag is passed; RECEIVER_NOT_EXPORTED still lets these system
        // broadcasts through.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filter)
        }

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Process-wide state. Most fields are plain mutable vars without synchronization, filled in
     * during onCreate or by other code.
     */
    companion object AppAccessor {
        var currentName: String = ""
        var versionName: String = ""
        var versionCode: Int = -1

        var featureEnabled = false
        val enabled = true

        var firstRun = false
        var loggingEnabled = false
        var updateAvailable = false

        var debugMenuVisible = false
        var blobBaseUrl = "https://videoindexer.example/public/"
        var darkModeEnabled = false
        var notificationsEnabled = false
        var offlineModeEnabled = false
        var syncPaused = false
        var adsEnabled = false
        var crashReportingEnabled = false
        var analyticsEnabled = false
        var onboardingShown = false
        var sessionInfo: Pair<ContentItem.Type, String>? = null
        var pendingState: Pair<Boolean, FeatureFlag> = Pair(false, FeatureFlag.None)
        /**
         * Set only by MyApp's init; reading it before the application object exists throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: MyApp
            private set

        @JvmStatic
        fun getInstance(): MyApp = instance

        /** The name Java code uses for this companion: MyApp.Companion.getInstance(). */
        @JvmField
        val Companion: AppAccessor = this

        /** The application, whose appPreferences Java code reads through this name. */
        fun getCoreComponent(): MyApp = instance

        @JvmStatic
        fun get(): MyApp = instance

        @JvmName("instanceOf")
        fun instance(): MyApp = instance

        @get:JvmName("instanceAlias")
        val Instance: MyApp get() = instance

        val SELF: MyApp get() = instance

        @get:JvmName("appAccessorValue")
        val appAccessor: MyApp get() = instance

        fun getAppAccessor(): MyApp = instance

        fun getAppContext(): MyApp = instance

        val ctxt: Context get() = instance.applicationContext

        fun appContainer(): MyApp = instance

        fun appPreferences(): AppPreferences = instance.coreComponent

        fun userSessionRepository(): UserSessionRepository = instance.syncDataStore

        fun settingsRepository(): GuideCoursesRepository = instance.settingsStore

        fun getDatabase(): AppDatabase = instance.database

        /**
         * The signed-in user's app data, or an empty one when the session has none.
         */
        fun provideAppData(): UserAppData = instance.syncDataStore.getSession().appData ?: UserAppData()

        /**
         * Set from the device name lookup started in onCreate; only ASCII characters are kept.
         */
        var appName: String = ""
        val deviceName: String get() = appName

        /** The content tabs hidden by the stored plist flags, loaded in onCreate. */
        val plistPreferences: ContentFlags get() = contentFlags

        /** Debug-menu switches; all start off. */
        var isReleaseBuild = false
        var isInternalUser = false
        var isRestricted = false
        var hasFullAccess = false
        var allLessonsUnlocked = false
        var unlockAllLevels = false
        var levelsUnlocked = false
        var alwaysAdvance = false
        var showAdvanced = false
        var advancedSettingsEnabled = false
        var lessonLiveReviewEnabled = false
        var shouldReloadNextGuide = false
        var fifthGlobalToggle = false

        /** The video-recording competition (its campaign, home card and opt-in); a built feature, on. */
        var Feature_SubmitVideo = true

        /**
         * Content host for lesson media; follows blobBaseUrl, so runs can point it elsewhere.
         */
        val baseUrl: String get() = blobBaseUrl

        val contentFlags = ContentFlags()
        /**
         * Read by countryCode; when non-empty it replaces every device lookup.
         */
        var cachedCountryCode: String = ""
    }
}
