/*
 * Sends a contact field value as a log event with a fixed field id, and skips logging when no
 * dependency container is registered.
 */
package app.contact.prediction

import E0.N0_2
import app.di.DependencyInjection
import app.di.Injector
import app.di.container.DefaultDependencyContainer
import app.log.Logger
import app.log2.LogEvent

internal class ContactFieldReporter : ConstraintBindingBase {
    override fun reportContactValue(value: String?) {
        // A null value is kept in the map rather than dropped.
        val map = mapOf(
            "contact_field_value" to value,
            "contact_field_id" to 2423
        )

        val event = LogEvent(N0_2.l(), map)
        // Only log once the dependency container has been set up
        if (DependencyInjection.Registry.container != null) {
            // The log handler comes from the injected container cast to
            // DefaultDependencyContainer; 2 is passed through unchanged.
            Logger.log((Injector.get() as DefaultDependencyContainer).logHandler, 2, event)
        }
    }
}
