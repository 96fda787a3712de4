/*
 * Runs a one-step suspendable block that hands the list view model, the episode and the model's
 * current asset id to the PlayEpisodeHandler. invoke builds a fresh copy through create with the
 * same three captured values and runs that copy's invokeSuspend, so each start works on its own
 * instance. invokeSuspend has no suspension point and finishes in one pass.
 */
package app.home.ui2;

import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel;
import com.lorsaria.amped.home.PlayEpisodeHandler;
import qualatec.VideosListViewModel;

@ve.e_2(c = "com.lorsaria.amped.home.EpisodeDetailsKt$EpisodeDetails$1$1$1", f = "EpisodeDetails.kt", l = {}, m = "invokeSuspend")
public final class EpisodeLoadCoroutine extends ve.i_2 implements Ce.p_2 {
    public final PlayEpisodeHandler host;
    public final VideosListViewModel state;
    public final StreamingEpisodeModel episode;

    public EpisodeLoadCoroutine(PlayEpisodeHandler host, VideosListViewModel state, StreamingEpisodeModel episode, te.d_2 completion) {
        super(2, completion);
        this.host = host;
        this.state = state;
        this.episode = episode;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        VideosListViewModel state = this.state;
        return (te.d_2<pe.q_2>) (te.d_2) new EpisodeLoadCoroutine(this.host, state, this.episode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EpisodeLoadCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        VideosListViewModel state = this.state;
        // The asset id is read when the block runs, not when it is built, so it follows listData
        // as it is at that moment.
        String assetId = state.listData.assetId;
        this.host.invoke(state, this.episode, assetId);
        return pe.q_2.a;
    }
}
