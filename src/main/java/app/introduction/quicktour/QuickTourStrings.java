/*
 * Builds five static lookup tables of quick tour texts keyed by SkillLevel, and maps a SkillLevel
 * to a short label. Each table starts as an array of six Pair pairs, one for each level from
 * UNKNOWN to ADVANCED. H_2.z turns each array into its public field when the class loads. The
 * fields are typed Object, so readers must cast them to whatever H_2.z returns.
 */
package app.introduction.quicktour;

import kotlin.NoWhenBranchMatchedException;

import app.onboarding2.SkillLevel;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class QuickTourStrings {
    /**
     * Each of these five fields is assigned exactly once in the static block below, so all of them
     * are ready before any caller reads them.
     */
    public static final Object titles;
    public static final Object favoriteSongTexts;
    public static final Object perfectionTexts;
    public static final Object guideTexts;
    public static final Object communityTexts;

    static {
        // Each array has exactly six slots. Adding a SkillLevel would need a larger array and a
        // new pair in every table.
        Pair[] lessonPairs = new Pair[6];
        Pair[] songPairs = new Pair[6];
        Pair[] tuningPairs = new Pair[6];
        Pair[] guidePairs = new Pair[6];
        Pair[] communityPairs = new Pair[6];
        // The level constants are read once and reused as keys in all five tables.
        SkillLevel unknown = SkillLevel.UNKNOWN;
        AppGuideData lessonsUnknown = new AppGuideData("PLAY FUN & EASY LESSONS");
        lessonPairs[0] = new Pair(unknown, lessonsUnknown);
        SkillLevel firstTimer = SkillLevel.FIRST_TIMER;
        AppGuideData lessonsFirstTimer = new AppGuideData("PLAY FUN & EASY LESSONS");
        Pair lessonsFirstTimerPair = new Pair(firstTimer, lessonsFirstTimer);
        SkillLevel beginner = SkillLevel.BEGINNER;
        AppGuideData lessonsBeginner = new AppGuideData("PLAY FUN & EASY LESSONS");
        Pair lessonsBeginnerPair = new Pair(beginner, lessonsBeginner);
        SkillLevel easyStrummer = SkillLevel.EASY_STRUMMER;
        AppGuideData lessonsEasyStrummer = new AppGuideData("PLAY FUN & EASY LESSONS");
        Pair lessonsEasyStrummerPair = new Pair(easyStrummer, lessonsEasyStrummer);
        SkillLevel intermediate = SkillLevel.INTERMEDIATE;
        // The lesson text changes only for INTERMEDIATE and ADVANCED. The four lower levels share
        // the easy-lessons wording.
        AppGuideData lessonsIntermediate = new AppGuideData("PLAY FUN & CHALLENGING LESSONS");
        Pair lessonsIntermediatePair = new Pair(intermediate, lessonsIntermediate);
        SkillLevel advanced = SkillLevel.ADVANCED;
        AppGuideData lessonsAdvanced = new AppGuideData("PLAY FUN & CHALLENGING LESSONS");
        Pair lessonsAdvancedPair = new Pair(advanced, lessonsAdvanced);
        // Slots follow the level order UNKNOWN, FIRST_TIMER, BEGINNER, EASY_STRUMMER,
        // INTERMEDIATE, ADVANCED, whether a pair is stored at once or after it is created.
        lessonPairs[1] = lessonsFirstTimerPair;
        lessonPairs[2] = lessonsBeginnerPair;
        lessonPairs[3] = lessonsEasyStrummerPair;
        lessonPairs[4] = lessonsIntermediatePair;
        lessonPairs[5] = lessonsAdvancedPair;
        // titles holds the lesson texts built from lessonPairs.
        titles = MapsKt.mapOf(lessonPairs);
        // All six levels get the same song text.
        AppGuideData songsUnknown = new AppGuideData("learn your favorite songs");
        songPairs[0] = new Pair(unknown, songsUnknown);
        AppGuideData songsFirstTimer = new AppGuideData("learn your favorite songs");
        songPairs[1] = new Pair(firstTimer, songsFirstTimer);
        AppGuideData songsBeginner = new AppGuideData("learn your favorite songs");
        songPairs[2] = new Pair(beginner, songsBeginner);
        AppGuideData songsEasyStrummer = new AppGuideData("learn your favorite songs");
        Pair songsEasyStrummerPair = new Pair(easyStrummer, songsEasyStrummer);
        AppGuideData songsIntermediate = new AppGuideData("learn your favorite songs");
        Pair songsIntermediatePair = new Pair(intermediate, songsIntermediate);
        AppGuideData songsAdvanced = new AppGuideData("learn your favorite songs");
        Pair songsAdvancedPair = new Pair(advanced, songsAdvanced);
        songPairs[3] = songsEasyStrummerPair;
        songPairs[4] = songsIntermediatePair;
        songPairs[5] = songsAdvancedPair;
        favoriteSongTexts = MapsKt.mapOf(songPairs);
        // The tuning text is the same for every level.
        AppGuideData tuningUnknown = new AppGuideData("tune to perfection");
        tuningPairs[0] = new Pair(unknown, tuningUnknown);
        AppGuideData tuningFirstTimer = new AppGuideData("tune to perfection");
        tuningPairs[1] = new Pair(firstTimer, tuningFirstTimer);
        AppGuideData tuningBeginner = new AppGuideData("tune to perfection");
        tuningPairs[2] = new Pair(beginner, tuningBeginner);
        AppGuideData tuningEasyStrummer = new AppGuideData("tune to perfection");
        Pair tuningEasyStrummerPair = new Pair(easyStrummer, tuningEasyStrummer);
        AppGuideData tuningIntermediate = new AppGuideData("tune to perfection");
        Pair tuningIntermediatePair = new Pair(intermediate, tuningIntermediate);
        AppGuideData tuningAdvanced = new AppGuideData("tune to perfection");
        Pair tuningAdvancedPair = new Pair(advanced, tuningAdvanced);
        tuningPairs[3] = tuningEasyStrummerPair;
        tuningPairs[4] = tuningIntermediatePair;
        tuningPairs[5] = tuningAdvancedPair;
        perfectionTexts = MapsKt.mapOf(tuningPairs);
        AppGuideData guidesUnknown = new AppGuideData("improve further with guides");
        guidePairs[0] = new Pair(unknown, guidesUnknown);
        AppGuideData guidesFirstTimer = new AppGuideData("improve further with guides");
        guidePairs[1] = new Pair(firstTimer, guidesFirstTimer);
        AppGuideData guidesBeginner = new AppGuideData("improve further with guides");
        guidePairs[2] = new Pair(beginner, guidesBeginner);
        AppGuideData guidesEasyStrummer = new AppGuideData("improve further with guides");
        Pair guidesEasyStrummerPair = new Pair(easyStrummer, guidesEasyStrummer);
        // From INTERMEDIATE up, the guide text adds "your skills"; lower levels keep the shorter
        // wording.
        AppGuideData guidesIntermediate = new AppGuideData("improve your skills further with guides");
        Pair guidesIntermediatePair = new Pair(intermediate, guidesIntermediate);
        AppGuideData guidesAdvanced = new AppGuideData("improve your skills further with guides");
        Pair guidesAdvancedPair = new Pair(advanced, guidesAdvanced);
        guidePairs[3] = guidesEasyStrummerPair;
        guidePairs[4] = guidesIntermediatePair;
        guidePairs[5] = guidesAdvancedPair;
        guideTexts = MapsKt.mapOf(guidePairs);
        // The community text is identical across all six levels.
        AppGuideData communityUnknown = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        communityPairs[0] = new Pair(unknown, communityUnknown);
        AppGuideData communityFirstTimer = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        communityPairs[1] = new Pair(firstTimer, communityFirstTimer);
        AppGuideData communityBeginner = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        communityPairs[2] = new Pair(beginner, communityBeginner);
        AppGuideData communityEasyStrummer = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        Pair communityEasyStrummerPair = new Pair(easyStrummer, communityEasyStrummer);
        AppGuideData communityIntermediate = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        Pair communityIntermediatePair = new Pair(intermediate, communityIntermediate);
        AppGuideData communityAdvanced = new AppGuideData("ASK QUESTIONS & SHARE KNOWLEDGE");
        Pair communityAdvancedPair = new Pair(advanced, communityAdvanced);
        communityPairs[3] = communityEasyStrummerPair;
        communityPairs[4] = communityIntermediatePair;
        communityPairs[5] = communityAdvancedPair;
        // communityTexts is assigned last. Every table has a pair for each of the six levels, so a
        // lookup by any listed level finds a text.
        communityTexts = MapsKt.mapOf(communityPairs);
    }

    // Maps the skill level's ordinal to its display label.
    public static final String skillLevelLabel(SkillLevel skillLevel) {
        // Relies on SkillLevel's declaration order, not its names, so reordering or inserting
        // constants changes the labels returned.
        int ordinal = skillLevel.ordinal();
        // Ordinals 2, 3 and 4 are handled inside this branch. For example, ordinal 4 returns
        // Advanced.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                return "Intermediate";
            }
            if (ordinal == 3 || ordinal == 4) {
                return "Advanced";
            }
            // Any ordinal past 5 throws NoWhenBranchMatchedException rather than returning a
            // default label.
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Ordinals 0, 1 and 5 reach this return, so three levels share the Beginner label.
        return "Beginner";
    }
}
