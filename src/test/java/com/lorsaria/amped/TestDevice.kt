package com.lorsaria.amped

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Device setup the screen tests share: a Firebase app, the manifest's content providers, and the
 * network online (on Wi-Fi) or off.
 */
object TestDevice {

    fun firebase(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build(),
            )
        }
    }

    /**
     * Starts the content providers the manifest declares, as a device does when the app starts
     * (Robolectric leaves them to the first query of their authority); the Facebook SDK initialises
     * itself in one.
     */
    fun startProviders(context: Context) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    fun setOnline(context: Context, online: Boolean = true): ConnectivityManager {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return cm
        if (online) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(network, capabilities)
        } else {
            shadowOf(cm).setNetworkCapabilities(network, null)
        }
        return cm
    }

    /**
     * Compose's main dispatcher lives as long as the JVM, but Robolectric empties the main looper and
     * the Choreographer's queues between tests: a dispatch still pending when the last test ended is
     * dropped while the dispatcher takes it as scheduled, and nothing composes in the next test. At a
     * test's start this clears those two flags and schedules the dispatcher again.
     */
    fun rescheduleCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }
}
