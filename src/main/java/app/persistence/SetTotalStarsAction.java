/*
 * Preferences edit body that saves the total stars in learn under totalStarsInLearnKey. create
 * copies the star count and puts the given MutablePreferences into L$0 of a new instance. invoke
 * then runs invokeSuspend on that instance at once. The body writes the boxed count and returns
 * Unit without suspending.
 */
package app.persistence;

import coroutines.Continuation2;
import function.Function2;
import intrinsics.CoroutineSingletons;
import jvminternal.DebugMetadata;
import jvminternal.SuspendLambda;
import preferences.MutablePreferences;
import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setTotalStarsInLearn$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetTotalStarsAction extends SuspendLambda implements Function2 {
    public final int $totalStars;
    // Assigned only in create; invokeSuspend depends on it holding the MutablePreferences being
    // edited.
    public Object L$0;

    public SetTotalStarsAction(int i, Continuation2<? super SetTotalStarsAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$totalStars = i;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        SetTotalStarsAction setTotalStarsAction = new SetTotalStarsAction(this.$totalStars, (Continuation2) continuation2);
        setTotalStarsAction.L$0 = obj;
        return (Continuation2<Unit>) (Continuation2) setTotalStarsAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTotalStarsAction) (Object) create((MutablePreferences) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.totalStarsInLearnKey, new Integer(this.$totalStars));
        return Unit.INSTANCE;
    }
}
