/*
 * Pairs a geofence id with its trigger type; equality compares both fields.
 */
package geofence

import trigger.GeofenceTriggerType

data class TriggeringGeofence(val geofenceId: String, val triggerType: GeofenceTriggerType) {
    override fun toString(): String {
        return "TriggeringEmarsysGeofence(geofenceId=$geofenceId, triggerType=$triggerType)"
    }
}
