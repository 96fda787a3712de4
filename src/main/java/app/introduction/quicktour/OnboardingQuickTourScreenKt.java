/*
 * Builds the onboarding quick-tour screen. The skill level picks a video manifest URL under
 * MyApp.blobBaseUrl, and that URL keys a launched effect. The URL, the two labels, both actions
 * and a wrapped next action then go to VideoOnboardingScreen.Content. Each remembered value sits
 * in its own replaceable group and is rebuilt only when the input it depends on changes.
 */
package app.introduction.quicktour;

import app.onboarding2.SkillLevel;
import com.lorsaria.amped.core.MyApp;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.EffectComposables;
import runtime.RecomposeScope;
import widgets.ComposableRestarter;

public final class OnboardingQuickTourScreenKt {

    public static final void OnboardingQuickTourScreen(final SkillLevel skillLevel, final OverviewNextAction onNext, final FeaturesVideoSkipAction onSkip, Composer composer, final int changed) {
        ComposerImpl impl = composer.startRestartGroup(1172218280);
        int dirty = changed;
        // Each parameter has a three-bit slot starting at bit 1; when the caller leaves a slot
        // empty, the composer is asked and 4 (changed) or 2 (same) is stored.
        if ((changed & 14) == 0) {
            dirty |= impl.changed(skillLevel) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= impl.changedInstance(onNext) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= impl.changedInstance(onSkip) ? 256 : 128;
        }
        // 731 keeps the force bit plus the low and high bit of every slot, and 146 is 2+16+128,
        // the "same" value in all three slots, so the body is skipped only when nothing changed
        // and the composer allows skipping.
        if ((dirty & 731) != 146 || !impl.getSkipping()) {
            impl.startReplaceableGroup(-1392984760);
            boolean skillChanged = (dirty & 14) == 4;
            Object videoUrl = impl.rememberedValue();
            Composer.Companion.Empty composerEmpty = Composer.Companion.EMPTY;
            if (skillChanged || videoUrl == composerEmpty) {
                // Video manifest for the selected skill level
                String path;
                int ordinal = skillLevel.ordinal();
                // Ordinals 0, 1 and 5 share the FirstTimerBeginner manifest, 2 gets EasyStrummer,
                // and 3 and 4 get Advanced, so ordinal 4 yields blobBaseUrl followed by the
                // Advanced .mpd path; any other ordinal throws.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        path = "RobinOnboarding2025-EasyStrummer/RobinOnboarding2025-EasyStrummer.mpd";
                    } else if (ordinal == 3 || ordinal == 4) {
                        path = "RobinOnboarding2025-Advanced/RobinOnboarding2025-Advanced.mpd";
                    } else {
                        if (ordinal != 5) {
                            throw new NoWhenBranchMatchedException();
                        }
                        path = "RobinOnboarding2025-FirstTimerBeginner/RobinOnboarding2025-FirstTimerBeginner.mpd";
                    }
                } else {
                    path = "RobinOnboarding2025-FirstTimerBeginner/RobinOnboarding2025-FirstTimerBeginner.mpd";
                }
                videoUrl = MyApp.blobBaseUrl + path;
                impl.updateRememberedValue(videoUrl);
            }
            String str = (String) videoUrl;
            impl.end(false);
            impl.startReplaceableGroup(-1392981664);
            boolean urlChanged = impl.changed(str);
            Object effect = impl.rememberedValue();
            // The effect object is rebuilt only for a different URL string, and launchedEffect is
            // keyed on that same string, so the effect restarts once per URL change.
            if (urlChanged || effect == composerEmpty) {
                effect = new VideoUrlLogger(str, null);
                impl.updateRememberedValue(effect);
            }
            impl.end(false);
            EffectComposables.launchedEffect((Function2) effect, impl, str);
            String nextLabel = StringResources.stringResource(2131886970, impl);
            String skipLabel = StringResources.stringResource(2131887029, impl);
            impl.startReplaceableGroup(-1392971477);
            boolean nextChanged = (dirty & 112) == 32;
            Object nextAction = impl.rememberedValue();
            if (nextChanged || nextAction == composerEmpty) {
                nextAction = new ActionLambda(onNext, 0);
                impl.updateRememberedValue(nextAction);
            }
            impl.end(false);
            // onNext's slot moves from bits 4-6 to bits 7-9 and onSkip's from bits 7-9 to bits
            // 13-15, matching Content's third and fifth parameters; the URL and label slots stay
            // zero.
            VideoOnboardingScreen.Content(str, nextLabel, onNext, skipLabel, onSkip, (Function0) nextAction, impl, ((dirty << 3) & 896) | ((dirty << 6) & 57344));
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableRestarter(skillLevel, onNext, onSkip, changed, 1);
        }
    }
}
