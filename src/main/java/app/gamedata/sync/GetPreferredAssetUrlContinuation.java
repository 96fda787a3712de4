/*
 * Resume frame for getPreferredAssetUrl, holding only the latest result and a label. The
 * annotation lists one suspension point. On resume, the function is re-entered with this object as
 * its continuation.
 */
package app.gamedata.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {74},
        m = "getPreferredAssetUrl")
public final class GetPreferredAssetUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public GetPreferredAssetUrlContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label and keeps its lower resume bits as they are.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.getPreferredAssetUrl(null, this);
    }
}
