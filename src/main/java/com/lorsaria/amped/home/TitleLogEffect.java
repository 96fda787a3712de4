/*
 * Holds a title and a subtitle string and, when run as a coroutine body, hands the line
 * titleText=<title> subtitleText=<subtitle> to Cg.a_2.a's a method, then finishes with Unit.
 * create rebinds the two captured strings to a new continuation, and invoke runs create followed
 * by invokeSuspend, so each invocation works on its own instance.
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

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$MainScreen$14$2$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class TitleLogEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $subtitleText;
    public final String $titleText;

    public TitleLogEffect(String titleText, String subtitleText, Continuation<? super TitleLogEffect> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$titleText = titleText;
        this.$subtitleText = subtitleText;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TitleLogEffect(this.$titleText, this.$subtitleText, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TitleLogEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed result as an exception; a successful value is otherwise ignored.
        ResultKt.throwOnFailure(obj);
        // String concatenation turns a null title or subtitle into the text null rather than
        // throwing, so a null title with subtitle Intro gives titleText=null subtitleText=Intro.
        Timber.Forest.d("titleText=" + this.$titleText + " subtitleText=" + this.$subtitleText);
        return Unit.INSTANCE;
    }
}
