/*
 * Holds two fixed lists of goal options, one for beginners and one for advanced players. Each
 * option pairs a label with a Goal value and carries no JourneyStep.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.Goal;

import app.onboarding2.Option;

import kotlin.collections.CollectionsKt;

public final class GoalOptions {
   /**
    * Six beginner goals in declaration order, from learning the basics through mindfulness.
    */
   public static final List<Option> beginnerGoals = CollectionsKt.listOf(new Option[]{new Option("Learn the basics", (String)null, Goal.LEARN_BASICS, false, (JourneyStep)null, 58), new Option("Play my favorite songs", (String)null, Goal.PLAY_SONGS, false, (JourneyStep)null, 58), new Option("Accompany my singing", (String)null, Goal.SINGING, false, (JourneyStep)null, 58), new Option("Jam with others", (String)null, Goal.JAM, false, (JourneyStep)null, 58), new Option("Become professional", (String)null, Goal.GO_PRO, false, (JourneyStep)null, 58), new Option("Mindfulness & relaxation", (String)null, Goal.MINDFULLNESS, false, (JourneyStep)null, 58)});
   /**
    * Five advanced goals; GO_PRO, labeled Go professional here but Become professional above, and
    * MINDFULLNESS also appear in the beginner list, so a Goal value alone does not show which list
    * it came from.
    */
   public static final List<Option> advancedGoals = CollectionsKt.listOf(new Option[]{new Option("Improve my technique", (String)null, Goal.IMPROVE_TECHNIQUE, false, (JourneyStep)null, 58), new Option("Learn songs", (String)null, Goal.LEARN_SONGS, false, (JourneyStep)null, 58), new Option("Maintain my skills", (String)null, Goal.MAINTAIN_SKILLS, false, (JourneyStep)null, 58), new Option("Go professional", (String)null, Goal.GO_PRO, false, (JourneyStep)null, 58), new Option("Mindfulness & relaxation", (String)null, Goal.MINDFULLNESS, false, (JourneyStep)null, 58)});
}
