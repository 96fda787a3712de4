/*
 * Resume frame for loadSongs, which has two suspension points. The songsData field holds a
 * SongsData value across a pause, next to the stored result and label. On resume, loadSongs is
 * called again with this object as its only argument.
 */
package app.gamedata.sync;

import com.lorsaria.amped.plist_models.models.SongsData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {238,
                240},
        m = "loadSongs")
public final class LoadSongsContinuation extends ContinuationImpl {
    public SongsData songsData;
    public Object result;
    public int label;

    public LoadSongsContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label while its lower bits keep the resume point.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.loadSongs(this);
    }
}
