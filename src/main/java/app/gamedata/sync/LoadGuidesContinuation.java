/*
 * Resume frame for loadGuides, holding the latest result and a label across two suspension points.
 * When the awaited work finishes, invokeSuspend stores the outcome and calls loadGuides again with
 * this object as its continuation.
 */
package app.gamedata.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {266,
                277},
        m = "loadGuides")
public final class LoadGuidesContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LoadGuidesContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label and leaves the resume bits unchanged.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.loadGuides(this);
    }
}
