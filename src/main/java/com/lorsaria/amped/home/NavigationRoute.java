/*
 * Describes each home-screen destination as a singleton holding a name, an optional route
 * template, an optional title string resource, bar visibility, three more flags and an optional
 * action on NavHostController. Every nested subclass only forwards to the base constructor, so all the logic
 * lives there. The trailing defaultsMask resets chosen arguments to null or false, which makes a
 * field's final value depend on the mask as much as on the literal passed beside it. HomeSections
 * reads the name of four of these singletons.
 */
package com.lorsaria.amped.home;

import com.lorsaria.amped.R;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds only final fields set once in the constructor; subclasses add nothing but their INSTANCE.
 */
public abstract class NavigationRoute {

    /**
     * Navigation route name.
     */
    public final String name;

    /**
     * Navigation route path.
     */
    public final String route;

    /**
     * Navigation route title.
     */
    public final Integer titleRes;

    /**
     * Top bar hidden for this view.
     */
    public final boolean hideTopBar;

    /**
     * Bottom bar hidden for this view.
     */
    public final boolean hideBottomBar;

    /**
     * Stays false unless bit 0x20 of the mask is clear, which holds for the two search routes, the
     * three detail routes, ForumComments and ForumPosts.
     */
    public final boolean showFab;

    /**
     * True only for Lessons, whose mask 442 leaves bit 0x40 clear while passing true.
     */
    public final boolean showSearch;

    /**
     * True for Songs and Guides, whose mask 122 leaves bit 0x80 clear while passing true; every
     * other shown route gets false.
     */
    public final boolean restricted;

    /**
     * Action for this view, if any.
     */
    public final Function1<NavHostController, Unit> onAction;

    /**
     * Bit 0x2 resets route, 0x4 titleRes, 0x8 hideTopBar, 0x10 hideBottomBar, 0x20 showFab, 0x40
     * showSearch, 0x80 restricted and 0x100 onAction. Bit 0x1 is never tested, so name is always
     * taken as passed. Example: 122 is 0x40+0x20+0x10+0x8+0x2, so it keeps titleRes, restricted
     * and onAction and resets the rest.
     */
    public NavigationRoute(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                           boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                           int defaultsMask) {
        // Each set bit in defaultsMask replaces the matching argument with its default value
        this.name = name;
        // Every shown mask except ForumComments' 476 sets bit 0x2, so route is null everywhere
        // else even if a string were passed.
        this.route = (defaultsMask & 2) != 0 ? null : route;
        // Masks 476, 478 and 486 set 0x4, so titleRes ends null; 442, 122, 506 and 474 leave it
        // clear and keep the R.string id.
        this.titleRes = (defaultsMask & 4) != 0 ? null : titleRes;
        // A set bit wins over the argument: with 0x8 set, passing true still yields false.
        this.hideTopBar = (defaultsMask & 8) != 0 ? false : hideTopBar;
        this.hideBottomBar = (defaultsMask & 0x10) != 0 ? false : hideBottomBar;
        this.showFab = (defaultsMask & 0x20) != 0 ? false : showFab;
        this.showSearch = (defaultsMask & 0x40) != 0 ? false : showSearch;
        this.restricted = (defaultsMask & 0x80) != 0 ? false : restricted;
        // A handler passed with 0x100 set is dropped, which is why Songs and Guides use 122 to
        // keep theirs.
        this.onAction = (defaultsMask & 0x100) != 0 ? null : onAction;
    }

    public static final class Lessons extends NavigationRoute {
        /**
         * 442 resets everything except titleRes and showSearch, giving title R.string.lessons,
         * showSearch true, all other flags false, and no route or action.
         */
        public static final Lessons INSTANCE = new Lessons("lessons", null,
                R.string.lessons, false, false, false, true, false, null, 442);
        /**
         * Subclass constructors are public and pass straight through, so other instances with
         * different flags can be built beside the configured INSTANCE.
         */
        public Lessons(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                       boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                       int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class Songs extends NavigationRoute {
        /**
         * 122 keeps titleRes, restricted and onAction: Songs ends with restricted true and
         * SearchSongsClickHandler.INSTANCE as its action, while the false passed for showSearch is
         * masked anyway.
         */
        public static final Songs INSTANCE = new Songs("songs", null,
                R.string.songs, false, false, false, false, true, SearchSongsClickHandler.INSTANCE, 122);
        public Songs(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                     boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                     int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class Episodes extends NavigationRoute {
        /**
         * 506 sets every tested bit except 0x4, so only the episodes title survives and every flag
         * is false.
         */
        public static final Episodes INSTANCE = new Episodes("episodes", null,
                R.string.episodes, false, false, false, false, false, null, 506);
        public Episodes(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                        boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                        int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class Guides extends NavigationRoute {
        /**
         * Same mask as Songs, so it keeps restricted true and SearchGuidesClickHandler.INSTANCE.
         */
        public static final Guides INSTANCE = new Guides("guides", null,
                R.string.guides, false, false, false, false, true, SearchGuidesClickHandler.INSTANCE, 122);
        public Guides(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                      boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                      int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class Subscription extends NavigationRoute {
        /**
         * 486 leaves only 0x8 and 0x10 clear, so the passed true values for hideTopBar and
         * hideBottomBar are kept; Message and Tuner use the same arguments and mask.
         */
        public static final Subscription INSTANCE = new Subscription("subscription", null,
                null, true, true, false, false, false, null, 486);
        public Subscription(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                            boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                            int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class Message extends NavigationRoute {
        public static final Message INSTANCE = new Message("Message", null,
                null, true, true, false, false, false, null, 486);
        public Message(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                       boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                       int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }
    public static final class Tuner extends NavigationRoute {
        public static final Tuner INSTANCE = new Tuner("tuner", null,
                null, true, true, false, false, false, null, 486);
        public Tuner(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                     boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                     int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class SearchSongs extends NavigationRoute {
        /**
         * 474 leaves 0x4 and 0x20 clear, keeping the songs title and showFab true; SearchGuides
         * repeats this with the guides title.
         */
        public static final SearchSongs INSTANCE = new SearchSongs("searchSongs", null,
                R.string.songs, false, false, true, false, false, null, 474);
        public SearchSongs(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                           boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                           int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class SearchGuides extends NavigationRoute {
        public static final SearchGuides INSTANCE = new SearchGuides("searchGuides", null,
                R.string.guides, false, false, true, false, false, null, 474);
        public SearchGuides(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                            boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                            int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class SongsDetail extends NavigationRoute {
        /**
         * 478 clears only 0x20, so showFab stays true while titleRes is forced null;
         * SongsBundleDetail, EpisodeDetailList and ForumPosts share this setup.
         */
        public static final SongsDetail INSTANCE = new SongsDetail("songsDetail", null,
                null, false, false, true, false, false, null, 478);
        public SongsDetail(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                           boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                           int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class SongsBundleDetail extends NavigationRoute {
        public static final SongsBundleDetail INSTANCE = new SongsBundleDetail("songsBundleDetail", null,
                null, false, false, true, false, false, null, 478);
        public SongsBundleDetail(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                                 boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                                 int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class EpisodeDetailList extends NavigationRoute {
        public static final EpisodeDetailList INSTANCE = new EpisodeDetailList("episodeDetailList", null,
                null, false, false, true, false, false, null, 478);
        public EpisodeDetailList(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                                 boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                                 int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class ForumComments extends NavigationRoute {
        /**
         * 476 leaves 0x2 clear, making this the only shown route that keeps its route, the
         * template with {postId} and {scrollTo} placeholders; showFab also stays true.
         */
        public static final ForumComments INSTANCE = new ForumComments("forumComments",
                "forumComments/{postId}?scrollTo={scrollTo}"
        , null, false, false, true, false, false, null, 476);
        public ForumComments(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                             boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                             int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class ForumCommunities extends NavigationRoute {
        /**
         * Uses 506 like Episodes, so only its community title is kept and every flag is false.
         */
        public static final ForumCommunities INSTANCE = new ForumCommunities("forumCommunities", null,
                R.string.community, false, false, false, false, false, null, 506);
        public ForumCommunities(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                                boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                                int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }

    public static final class ForumPosts extends NavigationRoute {
        /**
         * Same mask as the detail routes: showFab true, with no title, route or action.
         */
        public static final ForumPosts INSTANCE = new ForumPosts("forumPosts",
                null, null, false, false, true, false, false, null, 478);
        public ForumPosts(String name, String route, Integer titleRes, boolean hideTopBar, boolean hideBottomBar,
                          boolean showFab, boolean showSearch, boolean restricted, Function1<NavHostController, Unit> onAction,
                          int defaultsMask) {
            super(name, route, titleRes, hideTopBar, hideBottomBar, showFab, showSearch, restricted, onAction, defaultsMask);
        }
    }
}
