/*
 * Coroutine body that reports a completed intro, with its score, to the app's analytics tracker
 * and then to Adjust. create copies the captured renderer and score into a fresh instance for each
 * start. invoke chains create with invokeSuspend. invokeSuspend has no suspension point, so it
 * sends both events synchronously and returns Unit.
 */
package app.lesson.chord;

import app.telemetry.AnalyticsEvent2;
import app.telemetry.AnalyticsTracker;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.HashMap;

@DebugMetadata(c = "com.lorsaria.amped.gameview.ui.GameViewModel$introCompleted$1$1", f = "GameViewModel.kt", l = {}, m = "invokeSuspend")
public final class IntroCompletedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String score;
    public final ChordEventRenderer renderer;
    public IntroCompletedLambda(ChordEventRenderer renderer, String score, Continuation<? super IntroCompletedLambda> continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.renderer = renderer;
        this.score = score;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new IntroCompletedLambda(renderer, score, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // Runs the body on a new instance so each call starts from fresh state. The scope itself
        // is not read by the body.
        return ((IntroCompletedLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result)
	{
        // If the coroutine resumed with a failure, this rethrows before any event is sent.
        ResultKt.throwOnFailure($result);
        final HashMap params = new HashMap();
        // The map gets the score with a percent sign, so 85 becomes "85%", while the Bundle gets
        // it unchanged.
        final String concat = this.score.concat( "%" );
        params.put( "Score",concat );
        final AnalyticsEvent2 event = AnalyticsEvent2.SONG_RESULT;
        final Bundle param = new Bundle();
        param.putString( "Score", this.score );
        AnalyticsTracker.INSTANCE.trackEvent("IntroCompleted",param,params);

        // Runs only after trackEvent returns normally, so an exception there skips this event.
        Adjust.trackEvent(new AdjustEvent("EVENT_TOKEN"));
        return Unit.INSTANCE;
    }
}
