/*
 * Static onboarding content: page texts and goal lists keyed by JourneyLevel, and the button lists
 * for practice frequency, experience level and guitar type. Each option wraps a TitleTexts whose
 * first argument holds the main lines and whose second holds supporting lines or null.
 */
package app.onboarding2;

import app.onboarding.JourneyLevel;
import app.onboarding2.Button2.RecommendedButton;
import app.onboarding2.Button2.RegularButton;

import N1.o_2;

import java.util.List;

import pe.i_2;
import qe.H_2;
import qe.p_2;

public final class OnboardingOptions {
	
	/**
	 * Declared as Object, so readers must cast; each i_2 pairs a level with its texts, and only
	 * BEGINNER and ADVANCED appear.
	 */
	public static final Object introPages = H_2.z(
		new i_2<>(JourneyLevel.BEGINNER, new TitleTexts(p_2.v("GUITAR LEARNING", "MADE EASY"), p_2.v("For all skill levels.", "Works with any guitar."))),
		new i_2<>(JourneyLevel.ADVANCED, new TitleTexts(o_2.i("ADVANCE YOUR PLAYING"), o_2.i("Works with any guitar.")))
	);
	
	/**
	 * Both levels share the same first argument and differ only in the supporting lines.
	 */
	public static final Object sharingPages = H_2.z(
		new i_2<>(JourneyLevel.BEGINNER, new TitleTexts(p_2.v("SHARING 127+ YEARS", "OF EXPERIENCE"), p_2.v("Get step-by-step video instructions and", "learn faster with interactive lessons."))),
		new i_2<>(JourneyLevel.ADVANCED, new TitleTexts(p_2.v("SHARING 127+ YEARS", "OF EXPERIENCE"), p_2.v("Watch videos, follow transcriptions and play", "interactive lessons")))
	);
	
	/**
	 * Typed List<Button2> so it can mix subclasses: the second entry is the only RecommendedButton
	 * in this class.
	 */
	public static final List<Button2> practiceFrequencies = p_2.v(
		new RegularButton(new TitleTexts(o_2.i("4-7 days per week"), null)),
		new RecommendedButton(new TitleTexts(o_2.i("3 days week"), null)),
		new RegularButton(new TitleTexts(o_2.i("1-2 days per week"), null)),
		new RegularButton(new TitleTexts(o_2.i("A few times per month"), null))
	);
	
	/**
	 * levelGoals reads this list and improverGoals by simple name, so both must stay declared
	 * above it; moving them below is an illegal forward reference.
	 */
	public static final List<RegularButton> beginnerGoals = p_2.v(
		new RegularButton(new TitleTexts(o_2.i("Learn the basics"), null)),
		new RegularButton(new TitleTexts(o_2.i("Play my favorite songs"), null)),
		new RegularButton(new TitleTexts(o_2.i("Accompany my singing"), null)),
		new RegularButton(new TitleTexts(o_2.i("Jam with others"), null)),
		new RegularButton(new TitleTexts(o_2.i("Go professional"), null)),
		new RegularButton(new TitleTexts(o_2.i("Mindfulness and relaxation"), null))
	);
	
	/**
	 * Used as the ADVANCED entry of levelGoals.
	 */
	public static final List<RegularButton> improverGoals = p_2.v(
		new RegularButton(new TitleTexts(o_2.i("Improve my technique"), null)),
		new RegularButton(new TitleTexts(o_2.i("Learn songs"), null)),
		new RegularButton(new TitleTexts(o_2.i("Maintain my skills"), null)),
		new RegularButton(new TitleTexts(o_2.i("Go professional"), null)),
		new RegularButton(new TitleTexts(o_2.i("Mindfulness & relaxation"), null))
	);
	
	/**
	 * The only list where every option has non-null supporting text.
	 */
	public static final List<RegularButton> experienceLevels = p_2.v(
		new RegularButton(new TitleTexts(o_2.i("First-timer"), o_2.i("I'm starting from scratch"))),
		new RegularButton(new TitleTexts(o_2.i("Beginner"), o_2.i("I know very little"))),
		new RegularButton(new TitleTexts(o_2.i("Easy strummer"), o_2.i("I can play open chords & simple melodies"))),
		new RegularButton(new TitleTexts(o_2.i("Intermediate"), o_2.i("I can play barre chords & some scales"))),
		new RegularButton(new TitleTexts(o_2.i("Advanced"), o_2.i("I can play most solos & songs")))
	);
	
	public static final Object levelGoals = H_2.z(
		new i_2<>(JourneyLevel.BEGINNER, beginnerGoals),
		new i_2<>(JourneyLevel.ADVANCED, improverGoals)
	);
	
	/**
	 * The last option alone passes an extra int argument of 1 to RegularButton.
	 */
	public static final List<RegularButton> guitarTypes = p_2.v(
		new RegularButton(new TitleTexts(o_2.i("Electric"), null)),
		new RegularButton(new TitleTexts(o_2.i("Acoustic"), null)),
		new RegularButton(new TitleTexts(o_2.i("Both"), null)),
		new RegularButton(new TitleTexts(o_2.i("I don't have a guitar"), null), 1));
}
