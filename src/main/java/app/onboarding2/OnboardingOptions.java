/*
 * Static onboarding content: page texts and goal lists keyed by JourneyLevel, and the button lists
 * for practice frequency, experience level and guitar type. Each option wraps a TitleTexts whose
 * first argument holds the main lines and whose second holds supporting lines or null.
 */
package app.onboarding2;

import app.onboarding.JourneyLevel;
import app.onboarding2.Button2.RecommendedButton;
import app.onboarding2.Button2.RegularButton;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class OnboardingOptions {
	
	/**
	 * Declared as Object, so readers must cast; each Pair pairs a level with its texts, and only
	 * BEGINNER and ADVANCED appear.
	 */
	public static final Object introPages = MapsKt.mapOf(
		new Pair<>(JourneyLevel.BEGINNER, new TitleTexts(CollectionsKt.listOf("GUITAR LEARNING", "MADE EASY"), CollectionsKt.listOf("For all skill levels.", "Works with any guitar."))),
		new Pair<>(JourneyLevel.ADVANCED, new TitleTexts(CollectionsKt.listOf("ADVANCE YOUR PLAYING"), CollectionsKt.listOf("Works with any guitar.")))
	);
	
	/**
	 * Both levels share the same first argument and differ only in the supporting lines.
	 */
	public static final Object sharingPages = MapsKt.mapOf(
		new Pair<>(JourneyLevel.BEGINNER, new TitleTexts(CollectionsKt.listOf("SHARING 127+ YEARS", "OF EXPERIENCE"), CollectionsKt.listOf("Get step-by-step video instructions and", "learn faster with interactive lessons."))),
		new Pair<>(JourneyLevel.ADVANCED, new TitleTexts(CollectionsKt.listOf("SHARING 127+ YEARS", "OF EXPERIENCE"), CollectionsKt.listOf("Watch videos, follow transcriptions and play", "interactive lessons")))
	);
	
	/**
	 * Typed List<Button2> so it can mix subclasses: the second entry is the only RecommendedButton
	 * in this class.
	 */
	public static final List<Button2> practiceFrequencies = CollectionsKt.listOf(
		new RegularButton(new TitleTexts(CollectionsKt.listOf("4-7 days per week"), null)),
		new RecommendedButton(new TitleTexts(CollectionsKt.listOf("3 days week"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("1-2 days per week"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("A few times per month"), null))
	);
	
	/**
	 * levelGoals reads this list and improverGoals by simple name, so both must stay declared
	 * above it; moving them below is an illegal forward reference.
	 */
	public static final List<RegularButton> beginnerGoals = CollectionsKt.listOf(
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Learn the basics"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Play my favorite songs"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Accompany my singing"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Jam with others"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Go professional"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Mindfulness and relaxation"), null))
	);
	
	/**
	 * Used as the ADVANCED entry of levelGoals.
	 */
	public static final List<RegularButton> improverGoals = CollectionsKt.listOf(
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Improve my technique"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Learn songs"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Maintain my skills"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Go professional"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Mindfulness & relaxation"), null))
	);
	
	/**
	 * The only list where every option has non-null supporting text.
	 */
	public static final List<RegularButton> experienceLevels = CollectionsKt.listOf(
		new RegularButton(new TitleTexts(CollectionsKt.listOf("First-timer"), CollectionsKt.listOf("I'm starting from scratch"))),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Beginner"), CollectionsKt.listOf("I know very little"))),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Easy strummer"), CollectionsKt.listOf("I can play open chords & simple melodies"))),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Intermediate"), CollectionsKt.listOf("I can play barre chords & some scales"))),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Advanced"), CollectionsKt.listOf("I can play most solos & songs")))
	);
	
	public static final Object levelGoals = MapsKt.mapOf(
		new Pair<>(JourneyLevel.BEGINNER, beginnerGoals),
		new Pair<>(JourneyLevel.ADVANCED, improverGoals)
	);
	
	/**
	 * The last option alone passes an extra int argument of 1 to RegularButton.
	 */
	public static final List<RegularButton> guitarTypes = CollectionsKt.listOf(
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Electric"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Acoustic"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("Both"), null)),
		new RegularButton(new TitleTexts(CollectionsKt.listOf("I don't have a guitar"), null), 1));
}
