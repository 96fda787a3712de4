/*
 * Resume frame for the suspend function getGuideSagaImg. It stores a guide id, a file name, the
 * latest result and a label between suspensions. The annotation names that function, and its
 * single l entry marks one suspension point.
 */
package app.gamedata.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {126},
        m = "getGuideSagaImg")
public final class GetGuideSagaImgContinuation extends ContinuationImpl {
    public String guideId;
    public String fileName;
    public Object result;
    public int label;

    public GetGuideSagaImgContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit of label and leaves the lower bits that hold the resume point
        // unchanged.
        label |= 0x80000000;
        // Passes nulls for the two ordinary parameters, so on re-entry the callee works only from
        // this frame.
        return GameDataNetworkUtilsKt.getGuideSagaImg(null, null, this);
    }
}
