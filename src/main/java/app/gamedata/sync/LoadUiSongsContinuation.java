/*
 * Resume frame for loadUISongs, which can pause at two points. The songUiData field keeps a
 * SongUIData value across a pause, together with the latest result and a label. Each resume stores
 * the outcome and re-enters loadUISongs with this object.
 */
package app.gamedata.sync;

import com.lorsaria.amped.plist_models.models.SongUIData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {258,
                259},
        m = "loadUISongs")
public final class LoadUiSongsContinuation extends ContinuationImpl {
    public SongUIData songUiData;
    public Object result;
    public int label;

    public LoadUiSongsContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label and leaves its lower resume bits intact.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.loadUISongs(this);
    }
}
