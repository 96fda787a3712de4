/*
 * Builds the fixed list of four bar items once, when the class loads: Lessons, Songs, Guides and
 * Forum. Each item pairs a label with an icon drawable, a route name, a quick-tour text map and an
 * analytics event.
 */
package com.lorsaria.amped.home;

import app.telemetry.AnalyticsEvent2;
import com.lorsaria.amped.R;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import app.home.ui2.BarItem;
import app.introduction.quicktour.QuickTourStrings;

/**
 * Main sections displayed on bottom nav.
 */
public final class HomeSections {

    /**
     * Route names come from the NavigationRoute singletons, so the items carry "lessons", "songs",
     * "guides" and "forumCommunities"; each QuickTourStrings field is cast to a raw Map.
     */
    public static final List<BarItem> sections = CollectionsKt.listOf(
            new BarItem("Lessons", R.drawable.ic_lessons, NavigationRoute.Lessons.INSTANCE.name, (Map) QuickTourStrings.titles, AnalyticsEvent2.ONBOARDING_QUICKTOUR_LESSONS),
            new BarItem("Songs", R.drawable.ic_songs, NavigationRoute.Songs.INSTANCE.name, (Map) QuickTourStrings.favoriteSongTexts, AnalyticsEvent2.ONBOARDING_QUICTOUR_SONGS),
            new BarItem("Guides", R.drawable.ic_guides, NavigationRoute.Guides.INSTANCE.name, (Map) QuickTourStrings.guideTexts, AnalyticsEvent2.ONBOARDING_QUICTOUR_GUIDES),
            new BarItem("Forum", R.drawable.ic_forum, NavigationRoute.ForumCommunities.INSTANCE.name, (Map) QuickTourStrings.communityTexts, AnalyticsEvent2.ONBOARDING_QUICTOUR_TUNER));
}
