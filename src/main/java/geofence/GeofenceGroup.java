/*
 * Immutable holder for a geofence group: an id, a wait interval and an untyped list of geofences.
 * Equality, hashing and text form are all built from these three fields, so two groups are equal
 * only when their ids, intervals and list contents match, with list entries compared in order.
 */
package geofence;

import java.util.ArrayList;

public final class GeofenceGroup {
   public final String id;
   public final Double waitInterval;
   public final ArrayList geofences;

   public GeofenceGroup(String id, Double waitInterval, ArrayList geofences) {
      this.id = id;
      this.waitInterval = waitInterval;
      this.geofences = geofences;
   }

   /**
    * If this object's id or waitInterval is null, this throws NullPointerException because they
    * are dereferenced without a check. Nulls on the other object only make the comparison return
    * false.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GeofenceGroup)) {
            return false;
         } else {
            GeofenceGroup group = (GeofenceGroup)other;
            if (!this.id.equals(group.id)) {
               return false;
            } else if (!this.waitInterval.equals(group.waitInterval)) {
               return false;
            } else {
               return this.geofences.equals(group.geofences);
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Combines the three field hashes with the usual 31 multiplier, in the same field order that
      // equals compares, so equal groups always hash alike.
      return (this.id.hashCode() * 31 + this.waitInterval.hashCode()) * 31 + this.geofences.hashCode();
   }

   public String toString() {
      return "GeofenceGroup(id=" + this.id + ", waitInterval=" + this.waitInterval + ", geofences=" + this.geofences + ')';
   }
}
