/*
 * Builds, once at class load, fixed lists of voice-over asset paths for each gameplay section.
 * Each path is the section folder plus a 1-based index and extension; for example, index 3 of the
 * speed-50 set gives gameplay/voice-overs/speed50Section/gamification_speed-50_3.m4a.
 */
package app.voiceover;

import java.util.ArrayList;

public final class VoiceOverPaths {

    public static final ArrayList<String> startClips;
    public static final ArrayList<String> speed75Clips;
    public static final ArrayList<String> speed50Clips;
    public static final ArrayList<String> loopClips;
    public static final ArrayList<String> nextClips;
    static {
        // SPEED50
        ArrayList<String> speed50 = new ArrayList<>(5);
        // Runs from 1 to 5 inclusive, so the list holds exactly the initial capacity of 5 paths
        // and never resizes.
        for (int i = 1; i <= 5; i++) {
            speed50.add("gameplay/voice-overs/speed50Section/gamification_speed-50_" + i + ".m4a");
        }
        speed50Clips = speed50;

        ArrayList<String> speed75 = new ArrayList<>(7);
        for (int i = 1; i <= 7; i++) {
            speed75.add("gameplay/voice-overs/speed75Section/gamification_speed-75_" + i + ".m4a");
        }
        speed75Clips = speed75;

        // Sixty-four next-section clips, indexed 1 to 64.
        ArrayList<String> next = new ArrayList<>(64);
        for (int i = 1; i <= 64; i++) {
            next.add("gameplay/voice-overs/nextSection/gamification_next_" + i + ".m4a");
        }
        nextClips = next;

        ArrayList<String> mp3Clips = new ArrayList<>(33);
        for (int i = 1; i <= 33; i++) {
            // Only the loop clips use the .mp3 extension; every other section uses .m4a.
            mp3Clips.add("gameplay/voice-overs/loopSection/gamification_loop_" + i + ".mp3");
        }
        loopClips = mp3Clips;

        ArrayList<String> start = new ArrayList<>(7);
        for (int i = 1; i <= 7; i++) {
            start.add("gameplay/voice-overs/startSection/gamification_start_" + i + ".m4a");
        }
        startClips = start;
    }
}
