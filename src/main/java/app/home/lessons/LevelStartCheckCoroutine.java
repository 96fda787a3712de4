/*
 * One-shot coroutine body that reads three Boolean states and then has the popup fragment either
 * play a song or stop playback. create copies every captured value into a fresh instance bound to
 * the new continuation. invoke builds that instance and runs invokeSuspend at once with Unit. The
 * body never suspends: it checks the incoming result, branches on the states and returns Unit.
 */
package app.home.lessons;

import app.veldevia.LevelSongUiModel;
import concurrency.CoroutineScope;
import coroutines.Continuation2;
import function.Function2;
import intrinsics.CoroutineSingletons;
import jvminternal.DebugMetadata;
import jvminternal.SuspendLambda;
import runtime.MutableState;
import runtime.MutableState2;
import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.lorsaria.amped.home.lessons.LevelStartDialogFragment$LevelStartSelection$3$1$2$1", f = "LevelStartDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class LevelStartCheckCoroutine extends SuspendLambda implements Function2 {
    public final MutableState<Boolean> $hasLessonsState;
    public final boolean $profile;
    public final MutableState<Boolean> $premiumState;
    public final String $songName;
    public final MutableState2<Boolean> $viewModel;
    public final VeldeViaPopupFragment this$0;
    public final LevelSongUiModel $uiModel;

    public LevelStartCheckCoroutine(VeldeViaPopupFragment veldeViaPopupFragment, String str, boolean z, LevelSongUiModel levelSongUiModel, MutableState2<Boolean> mutableState2, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState3, Continuation2<? super LevelStartCheckCoroutine> continuation2) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation2) continuation2);
        this.this$0 = veldeViaPopupFragment;
        this.$songName = str;
        this.$profile = z;
        this.$uiModel = levelSongUiModel;
        this.$viewModel = mutableState2;
        this.$premiumState = mutableState;
        this.$hasLessonsState = mutableState3;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new LevelStartCheckCoroutine(this.this$0, this.$songName, this.$profile, this.$uiModel, this.$viewModel, this.$premiumState, this.$hasLessonsState, (Continuation2) continuation2);
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LevelStartCheckCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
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
                VeldeViaPopupFragment.playSong(this.this$0, this.$songName, this.$profile, this.$uiModel.hasLessons);
            } else {
                VeldeViaPopupFragment.stopSong(this.this$0);
            }
        } else if (!this.$hasLessonsState.getValue().booleanValue()) {
            VeldeViaPopupFragment.stopSong(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
