/*
 * When it runs, it puts the captured ForumViewModel through resetState, refresh and
 * setActive(false), in that order. invoke builds a copy bound to the given continuation and runs
 * its body at once. That body calls pe.l_2.b on the incoming result first and returns Unit.INSTANCE
 * without suspending.
 */
package forum.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.forum.viewmodel.ForumViewModel;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$3$2", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class ForumSubGraphInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForumViewModel controller;

    public ForumSubGraphInitCoroutine(ForumViewModel forumViewModel, Continuation<? super ForumSubGraphInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.controller = forumViewModel;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only controller is carried into the new instance.
        return (Continuation<Unit>) (Continuation) new ForumSubGraphInitCoroutine(controller, (Continuation) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((ForumSubGraphInitCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ForumViewModel forumViewModel = this.controller;
        // All three calls finish, one after another on the same view model, before Unit.INSTANCE is
        // returned.
        forumViewModel.resetState();
        forumViewModel.refresh();
        forumViewModel.setActive(false);
        return Unit.INSTANCE;
    }
}
