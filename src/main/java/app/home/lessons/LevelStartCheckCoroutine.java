/*
 * One-shot coroutine body that reads three Boolean states and then has the popup fragment either
 * play a song or stop playback. create copies every captured value into a fresh instance bound to
 * the new continuation. invoke builds that instance and runs invokeSuspend at once with Unit. The
 * body never suspends: it checks the incoming result, branches on the states and returns Unit.
 */
package app.home.lessons;

import app.veldevia.LevelSongUiModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.home.lessons.LevelStartDialogFragment$LevelStartSelection$3$1$2$1", f = "LevelStartDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class LevelStartCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $hasLessonsState;
    public final boolean $profile;
    public final MutableState<Boolean> $premiumState;
    public final String $songName;
    public final State<Boolean> $viewModel;
    public final VeldeViaPopupFragment this$0;
    public final LevelSongUiModel $uiModel;

    public LevelStartCheckCoroutine(VeldeViaPopupFragment veldeViaPopupFragment, String str, boolean z, LevelSongUiModel levelSongUiModel, State<Boolean> mutableState2, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState3, Continuation<? super LevelStartCheckCoroutine> continuation2) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation2);
        this.this$0 = veldeViaPopupFragment;
        this.$songName = str;
        this.$profile = z;
        this.$uiModel = levelSongUiModel;
        this.$viewModel = mutableState2;
        this.$premiumState = mutableState;
        this.$hasLessonsState = mutableState3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new LevelStartCheckCoroutine(this.this$0, this.$songName, this.$profile, this.$uiModel, this.$viewModel, this.$premiumState, this.$hasLessonsState, (Continuation) continuation2);
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LevelStartCheckCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        // When $viewModel is false, $premiumState decides: true plays $songName with $profile and
        // the model's hasLessons flag, false stops playback.
        if (!this.$viewModel.getValue().booleanValue()) {
            if (this.$premiumState.getValue().booleanValue()) {
                this.this$0.playSong(this.$songName, this.$profile, this.$uiModel.hasLessons);
            } else {
                this.this$0.stopSong();
            }
        } else if (!this.$hasLessonsState.getValue().booleanValue()) {
            this.this$0.stopSong();
        }
        return Unit.INSTANCE;
    }
}
