/*
 * Coroutine body that records progress for a lesson's level and then opens the lesson screen.
 * invoke builds a fresh instance through create and runs invokeSuspend at once, and the body never
 * suspends. The view model looks up the level that holds the lesson. If a level is found, progress
 * is saved before the lesson intent is handed to the fragment's launchIntent.
 */
package app.home.lessons;

import android.content.Intent;

import com.lorsaria.amped.core.MyApp;
import com.lorsaria.amped.navigation.data.LessonActivityData;
import com.lorsaria.amped.plist_models.models.Level;
import com.lorsaria.amped.progress.model.ProgressModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import progress.ProgressController;

@DebugMetadata(c = "com.lorsaria.amped.home.lessons.CourseLevelsFragment$openLessonOrMicDialog$2$2", f = "CourseLevelsFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenLessonCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LessonActivityData $intent;
    public final LearnFragment this$0;

    public OpenLessonCoroutine(LearnFragment learnFragment, LessonActivityData lessonActivityData, Continuation<? super OpenLessonCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = learnFragment;
        this.$intent = lessonActivityData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new OpenLessonCoroutine(this.this$0, this.$intent, (Continuation) continuation2);
    }

    @Override // function.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((OpenLessonCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // first is a Number converted to the int passed to ProgressModel, and second is the Level.
        // A null result skips saving progress, but the lesson still opens.
        Pair levelWithIndex = this.this$0.getViewModel().findLevelOfLesson(this.$intent);
        if (levelWithIndex != null) {
            new ProgressController().update(new ProgressModel((Level) levelWithIndex.getSecond(), ((Number) levelWithIndex.getFirst()).intValue()));
        }
        Intent intent = new Intent("action.lesson.open");
        // Setting the package limits resolution of the action to components inside this app.
        intent.setPackage(MyApp.Companion.getInstance().getPackageName());
        // The whole LessonActivityData travels under the "lesson_data" extra, which the receiving
        // screen must read with that same key.
        intent.putExtra("lesson_data", this.$intent);
        this.this$0.launchIntent(intent);
        return Unit.INSTANCE;
    }
}
