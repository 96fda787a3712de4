/*
 * Fixed list of eight music-genre options in declaration order, each pairing a display label with
 * a MusicGenre value. No entry carries a JourneyStep, and every entry passes the same flag and
 * final number, so none is set apart from the others.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.MusicGenre;

import app.onboarding2.Option;

import kotlin.collections.CollectionsKt;

public final class MusicGenreOptions {
   public static final List<Option> genres = CollectionsKt.listOf(new Option[]{new Option("Americana", (String)null, MusicGenre.AMERICANA, false, (JourneyStep)null, 58), new Option("Blues", (String)null, MusicGenre.BLUES, false, (JourneyStep)null, 58), new Option("Metal", (String)null, MusicGenre.METAL, false, (JourneyStep)null, 58), new Option("Jazz", (String)null, MusicGenre.JAZZ, false, (JourneyStep)null, 58), new Option("Pop", (String)null, MusicGenre.POP, false, (JourneyStep)null, 58), new Option("Classical", (String)null, MusicGenre.CLASSICAL, false, (JourneyStep)null, 58), new Option("Rock", (String)null, MusicGenre.ROCK, false, (JourneyStep)null, 58), new Option("Country", (String)null, MusicGenre.COUNTRY, false, (JourneyStep)null, 58)});
}
