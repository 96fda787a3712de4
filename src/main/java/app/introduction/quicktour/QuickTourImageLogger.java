/*
 * Coroutine body that logs the quick tour image resource id it was given. When that id is 0, it
 * reports an IllegalStateException carrying the index, skill level and guitar type that led to it.
 * It completes in one step without suspending.
 */
package app.introduction.quicktour;

import app.onboarding2.GuitarType;
import app.onboarding2.SkillLevel;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.quickTour.QuickTourImageKt$QuickTourBackgroundImage$3$1$1", f = "QuickTourImage.kt", l = {}, m = "invokeSuspend")
public final class QuickTourImageLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int imageResId;
    public final int index;
    public final SkillLevel skillLevel;
    public final GuitarType guitarType;

    public QuickTourImageLogger(int imageResId, int index, SkillLevel skillLevel, GuitarType guitarType, Continuation<? super QuickTourImageLogger> continuation2) {
        super(2, (Continuation) continuation2);
        this.imageResId = imageResId;
        this.index = index;
        this.skillLevel = skillLevel;
        this.guitarType = guitarType;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SkillLevel skillLevel = this.skillLevel;
        GuitarType guitarType = this.guitarType;

        // The copy keeps all four captured values, so the report can name the failing combination.
        return (Continuation<Unit>) (Continuation) new QuickTourImageLogger(this.imageResId, this.index, skillLevel, guitarType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((QuickTourImageLogger) (Object) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        int resId = imageResId;
        // The id is logged on every run, including runs with a valid id.
        logger.d("imageResId: " + resId);
        // 0 is never a valid Android resource id, so it marks a lookup that found no image.
        if (resId == 0) {
            IllegalStateException exception = new IllegalStateException("QuickTour image id resource not found for index=" + index + ", skillLevel=" + skillLevel + ", guitarType=" + guitarType);
            // The exception is passed to f3.k_2.c with a prefixed message but is not thrown, so
            // the quick tour keeps running.
            timber.log.Timber.Forest.e(exception, "setHandleCrashToCrashlytics: " + exception);
        }
        return Unit.INSTANCE;
    }
}
