/*
 * STAND-IN for the Emarsys SDK (com.emarsys:emarsys-sdk), which no registry serves here.
 * Only the members the app calls. setup() records the config and starts nothing: no contact,
 * no push token, no network. Handlers are kept so a test can see what was registered.
 */
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler

object Emarsys {
    private var setupConfig: EmarsysConfig? = null

    @JvmStatic
    fun setup(emarsysConfig: EmarsysConfig) {
        setupConfig = emarsysConfig
    }

    @JvmStatic
    val config: ConfigApi = ConfigApi()

    @JvmStatic
    val inApp: InAppApi = InAppApi()

    @JvmStatic
    val push: PushApi = PushApi()

    @JvmStatic
    val geofence: GeofenceApi = GeofenceApi()

    @JvmStatic
    val onEventAction: OnEventActionApi = OnEventActionApi()

    class ConfigApi internal constructor() {
        val applicationCode: String? get() = setupConfig?.applicationCode
        val merchantId: String? get() = setupConfig?.merchantId
        val contactFieldId: Int get() = 0
        val hardwareId: String get() = ""
        val languageCode: String get() = java.util.Locale.getDefault().toLanguageTag()
    }

    class InAppApi internal constructor() {
        var eventHandler: EventHandler? = null
            private set
        fun setEventHandler(eventHandler: EventHandler) { this.eventHandler = eventHandler }
    }

    class PushApi internal constructor() {
        var notificationEventHandler: EventHandler? = null
            private set
        var silentMessageEventHandler: EventHandler? = null
            private set
        fun setNotificationEventHandler(eventHandler: EventHandler) { notificationEventHandler = eventHandler }
        fun setSilentMessageEventHandler(eventHandler: EventHandler) { silentMessageEventHandler = eventHandler }
        fun setNotificationInformationListener(listener: EventHandler) {}
        fun setSilentNotificationInformationListener(listener: EventHandler) {}
    }

    class GeofenceApi internal constructor() {
        var eventHandler: EventHandler? = null
            private set
        fun setEventHandler(eventHandler: EventHandler) { this.eventHandler = eventHandler }
    }

    class OnEventActionApi internal constructor() {
        var eventHandler: EventHandler? = null
            private set
        fun setOnEventActionEventHandler(eventHandler: EventHandler) { this.eventHandler = eventHandler }
    }
}
