/*
 * Contract for items that expose the tier names they are visible for, as a list of strings.
 */
package app.gamedata.sync;

import java.util.List;

public interface TierVisible {
    List<String> getVisibleForTiers();
}
