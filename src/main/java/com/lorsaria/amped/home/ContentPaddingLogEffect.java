/*
 * Captures three float measurements and, when run as a coroutine body, builds one text line of the
 * form contentTopPadding=… topBarHeightDp=… safeTop=… and hands it to Cg.a_2.a's a method. create
 * copies the captured values onto a fresh instance bound to a new continuation. invoke chains
 * create and invokeSuspend, and invokeSuspend does all the work in a single pass without
 * suspending, then returns Unit.
 */
package com.lorsaria.amped.home;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$MainScreen$14$2$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class ContentPaddingLogEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final float $contentTopPaddingDp;
    public final float $safeTop;
    public final float $topBarHeightDp;

    // Parameter order is padding, top bar height, then safe top, which differs from the field
    // declaration order; create passes the values in this same order, so any new call site must
    // match it.
    public ContentPaddingLogEffect(float contentTopPaddingDp, float topBarHeightDp, float safeTop, Continuation<? super ContentPaddingLogEffect> completion) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, (Continuation<Object>) completion);
        this.$contentTopPaddingDp = contentTopPaddingDp;
        this.$topBarHeightDp = topBarHeightDp;
        this.$safeTop = safeTop;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContentPaddingLogEffect(this.$contentTopPaddingDp, this.$topBarHeightDp, this.$safeTop, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ContentPaddingLogEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, so no text is built in that case.
        ResultKt.throwOnFailure(obj);
        Timber.Forest logger = Timber.Forest;
        StringBuilder sb = new StringBuilder("contentTopPadding=");
        // Each float goes through N1.e_2.c before it is appended, so the line shows that method's
        // output rather than the raw float.
        sb.append(this.$contentTopPaddingDp + ".dp");
        sb.append(" topBarHeightDp=");
        sb.append(this.$topBarHeightDp + ".dp");
        sb.append(" safeTop=");
        sb.append(this.$safeTop + ".dp");
        logger.d(sb.toString());
        return Unit.INSTANCE;
    }
}
