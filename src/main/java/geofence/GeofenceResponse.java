/*
 * Immutable top-level result that pairs a list of geofence groups with a refresh radius ratio. It
 * supplies value-style equality, hashing and text built from both fields, so responses with the
 * same groups and ratio compare as equal.
 */
package geofence;

import java.util.ArrayList;

public final class GeofenceResponse {
   public final ArrayList geofenceGroups;
   public final double refreshRadiusRatio;

   public GeofenceResponse(ArrayList geofenceGroups, double refreshRadiusRatio) {
      this.geofenceGroups = geofenceGroups;
      this.refreshRadiusRatio = refreshRadiusRatio;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GeofenceResponse)) {
            return false;
         } else {
            GeofenceResponse response = (GeofenceResponse)other;
            if (!this.geofenceGroups.equals(response.geofenceGroups)) {
               return false;
            } else {
               // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This
               // matches Double.hashCode, which keeps equals and hashCode consistent for these
               // values.
               return Double.compare(this.refreshRadiusRatio, response.refreshRadiusRatio) == 0;
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Folds the list hash and the ratio hash together with 31, following the same field order
      // that equals uses.
      return this.geofenceGroups.hashCode() * 31 + Double.hashCode(this.refreshRadiusRatio);
   }

   public String toString() {
      return "GeofenceResponse(geofenceGroups=" + this.geofenceGroups + ", refreshRadiusRatio=" + this.refreshRadiusRatio + ')';
   }
}
