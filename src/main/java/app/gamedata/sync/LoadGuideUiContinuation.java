/*
 * Resume frame for loadGuideUI, holding the latest result and a label. The two l entries in the
 * annotation mean the function can pause at two points, and the lower bits of label record which
 * one to continue from.
 */
package app.gamedata.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {289,
                294},
        m = "loadGuideUI")
public final class LoadGuideUiContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LoadGuideUiContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label before loadGuideUI is re-entered with this frame.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.loadGuideUI(this);
    }
}
