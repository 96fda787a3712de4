/*
 * A coroutine body that replaces the owning fragment's media player with a new one prepared from
 * url. create copies owner and url into a fresh instance for each continuation. invoke builds that
 * instance and runs invokeSuspend at once, which does all the work in one pass without suspending.
 * MediaPlayer.prepare is synchronous, so the calling thread is held until the source is ready.
 */
package app.lesson2;

import android.media.MediaPlayer;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import logging.Logger;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(
        c = "com.lorsaria.amped.gameview.ui.fragments.LessonFragment$prepareMediaPlayerAsync$2",
        f = "LessonFragment.kt",
        l = {},
        m = "invokeSuspend")
public final class PrepareMediaPlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String url;
    public final LessonFragment owner;

    public PrepareMediaPlayerContinuation(LessonFragment lessonFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.owner = lessonFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrepareMediaPlayerContinuation(this.owner, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareMediaPlayerContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Any failure carried in by the resumed result is rethrown before any player work
            // starts.
            ResultKt.throwOnFailure(obj);
            Logger.tree.log("prepareMediaPlayerAsync in lesson " + this.url);
            MediaPlayer mediaPlayer = this.owner.mediaPlayer;
            if (mediaPlayer != null) {
                // The old player is released before the new one is built, so the fragment never
                // holds two at once.
                mediaPlayer.release();
                this.owner.mediaPlayer = null;
            }
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            try {
                mediaPlayer2.setDataSource(this.url);
                mediaPlayer2.prepare();
            } catch (Throwable t) {
                mediaPlayer2.release();
                throw t;
            }
            // The field is assigned only after setDataSource and prepare have both returned.
            this.owner.mediaPlayer = mediaPlayer2;
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow always throws itself; the throw here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from MediaPlayer without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
