/*
 * Runs a one-step suspendable block that hands the list view model, the episode and the model's
 * current playlist id to the PlayEpisodeHandler. invoke builds a fresh copy through create with the
 * same three captured values and runs that copy's invokeSuspend, so each start works on its own
 * instance. invokeSuspend has no suspension point and finishes in one pass.
 */
package app.home.ui2;

import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.lorsaria.amped.home.PlayEpisodeHandler;
import qualatec.VideosListViewModel;

@DebugMetadata(c = "com.lorsaria.amped.home.EpisodeDetailsKt$EpisodeDetails$1$1$1", f = "EpisodeDetails.kt", l = {}, m = "invokeSuspend")
public final class EpisodeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayEpisodeHandler host;
    public final VideosListViewModel state;
    public final StreamingEpisodeModel episode;

    public EpisodeLoadCoroutine(PlayEpisodeHandler host, VideosListViewModel state, StreamingEpisodeModel episode, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.state = state;
        this.episode = episode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        VideosListViewModel state = this.state;
        return (Continuation<Unit>) (Continuation) new EpisodeLoadCoroutine(this.host, state, this.episode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EpisodeLoadCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        VideosListViewModel state = this.state;
        // The playlist (series) id is read when the block runs, not when it is built, so it follows
        // listData as it is at that moment.
        String assetId = state.getListData().getPlaylistId();
        this.host.invoke(state, this.episode, assetId);
        return Unit.INSTANCE;
    }
}
