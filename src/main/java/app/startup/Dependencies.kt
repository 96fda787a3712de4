/*
 * Exposes four app-wide services taken from the AppComponent returned by DependencyLocator.get().
 * Each property's block casts that object and calls one accessor; appContext is held but not read
 * here.
 */
package app.startup

import android.content.Context
import app.component.AppComponent
import app.di.DependencyLocator
import app.notification.NotificationSettings

/**
 * Dependencies taken from the app component, each resolved lazily on first use.
 */
class Dependencies(private val appContext: Context) {

    val remoteConfig by F9.b_2.k {
        (DependencyLocator.get() as AppComponent).remoteConfig()
    }

    val analytics by F9.b_2.k {
        (DependencyLocator.get() as AppComponent).analytics()
    }

    /**
     * This property reads notificationSettingsLazy.value rather than calling a method like the
     * other three do.
     */
    val notificationSettings: NotificationSettings by F9.b_2.k {
        (DependencyLocator.get() as AppComponent).notificationSettingsLazy.value
    }

    val logger by F9.b_2.k {
        (DependencyLocator.get() as AppComponent).logger()
    }
}
