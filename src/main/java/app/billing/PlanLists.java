/*
 * Builds the fixed feature list for each plan tier once, in the static initializer, from the
 * PlanFeature singletons. The premium list is the full-access list with tools added at the end.
 * Premium plus inserts the song bundle box after the guides feature.
 */
package app.billing;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlanLists {
    public static final List<PlanFeature> freePlans;
    public static final List<PlanFeature> fullAccessPlans;
    public static final List<PlanFeature> premiumPlans;
    public static final List<PlanFeature> premiumPlusPlans;
    public static final List<PlanFeature.SongBundleBoxFeature> songBundles;
    /** The free tier's list under the name the rating screens use. */
    public static final List<PlanFeature> basicPlans;
    /** What the upgrade page ticks off for a premium subscriber: everything premium plus holds. */
    public static final List<PlanFeature> premiumPlanTickersList;
    /** What the upgrade page ticks off for everyone else: the premium list. */
    public static final List<PlanFeature> subscribedPlanTickersList;

    static {
        // The locals are reused across every list, so all lists hold the same singleton objects
        // rather than separate instances.
        PlanFeature.ToolsFeature toolsFeature = PlanFeature.ToolsFeature.INSTANCE;
        freePlans = CollectionsKt.listOf(new PlanFeature[]{PlanFeature.FreeDailyLessonsFeature.INSTANCE, toolsFeature, PlanFeature.TvChannelFeature.INSTANCE});
        PlanFeature.FullAccessLessonsFeature fullAccessLessonsFeature = PlanFeature.FullAccessLessonsFeature.INSTANCE;
        PlanFeature.ImproveWithGuidesFeature improveWithGuidesFeature = PlanFeature.ImproveWithGuidesFeature.INSTANCE;
        PlanFeature.FullAccessForumFeature fullAccessForumFeature = PlanFeature.FullAccessForumFeature.INSTANCE;
        fullAccessPlans = CollectionsKt.listOf(new PlanFeature[]{fullAccessLessonsFeature, improveWithGuidesFeature, fullAccessForumFeature});
        PlanFeature.SongBundleBoxFeature songBundleBoxFeature = PlanFeature.SongBundleBoxFeature.INSTANCE;
        // songBundles is typed to SongBundleBoxFeature rather than PlanFeature.
        songBundles = CollectionsKt.listOf(songBundleBoxFeature);
        premiumPlans = CollectionsKt.listOf(new PlanFeature[]{fullAccessLessonsFeature, improveWithGuidesFeature, fullAccessForumFeature, toolsFeature});
        // The forum feature comes after the song bundle box here, so its position differs from the
        // premium list.
        premiumPlusPlans = CollectionsKt.listOf(new PlanFeature[]{fullAccessLessonsFeature, improveWithGuidesFeature, songBundleBoxFeature, fullAccessForumFeature, toolsFeature});
        basicPlans = freePlans;
        premiumPlanTickersList = premiumPlusPlans;
        subscribedPlanTickersList = premiumPlans;
    }
}
