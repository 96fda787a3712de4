/*
 * Resume frame for loadLearnContent, which can pause at two points. The learnData field carries a
 * LearnData value across a pause, while result and label hold the latest outcome and the resume
 * point. Each resume stores the outcome and re-enters loadLearnContent with this frame.
 */
package app.gamedata.sync;

import com.lorsaria.amped.plist_models.models.LearnData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {204,
                212},
        m = "loadLearnContent")
public final class LoadLearnContentContinuation extends ContinuationImpl {
    public LearnData learnData;
    public Object result;
    public int label;

    public LoadLearnContentContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label and keeps its lower bits.
        label |= 0x80000000;
        return GameDataNetworkUtilsKt.loadLearnContent(this);
    }
}
