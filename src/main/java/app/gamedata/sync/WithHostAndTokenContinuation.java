/*
 * Resume frame for withHostAndToken, which pauses at two points. The host and token strings are
 * kept here between pauses, along with the latest result and a label. Each resume stores the
 * outcome and calls withHostAndToken again.
 */
package app.gamedata.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorsaria.amped.plist_networking.GameDataNetworkUtilsKt",
        f = "GameDataNetworkUtils.kt",
        l = {168,
                169},
        m = "withHostAndToken")
public final class WithHostAndTokenContinuation extends ContinuationImpl {
    public String host;
    public String token;
    public Object result;
    public int label;

    public WithHostAndTokenContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Passes null for the ordinary parameter, so the re-entered call depends on the fields
        // stored in this frame.
        return GameDataNetworkUtilsKt.withHostAndToken(null, this);
    }
}
