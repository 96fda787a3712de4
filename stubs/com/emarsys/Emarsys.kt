/*
 * STAND-IN for the Emarsys SDK (com.emarsys:emarsys-sdk), which no registry serves here.
 * Only the members the app calls. setup() records the config and starts nothing: no push token,
 * no network. setContact() keeps the contact (field id and value) that the marketing calls would
 * identify the user by. Handlers and the contact are kept so a test can see what was registered.
 */
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.core.api.result.CompletionListener
import com.emarsys.mobileengage.api.event.EventHandler

object Emarsys {
    private var setupConfig: EmarsysConfig? = null
    private var contactFieldId: Int = 0

    /** The value of the contact set last (null before any), under config.contactFieldId. */
    @JvmStatic
    var contactFieldValue: String? = null
        private set

    @JvmStatic
    @JvmOverloads
    fun setContact(contactFieldId: Int, contactFieldValue: String, completionListener: CompletionListener? = null) {
        this.contactFieldId = contactFieldId
        this.contactFieldValue = contactFieldValue
        completionListener?.onCompleted(null)
    }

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
        val contactFieldId: Int get() = this@Emarsys.contactFieldId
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
