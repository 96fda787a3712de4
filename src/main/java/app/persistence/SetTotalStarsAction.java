/*
 * Preferences edit body that saves the total stars in learn under totalStarsInLearnKey. create
 * copies the star count and puts the given MutablePreferences into L$0 of a new instance. invoke
 * then runs invokeSuspend on that instance at once. The body writes the boxed count and returns
 * Unit without suspending.
 */
package app.persistence;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setTotalStarsInLearn$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetTotalStarsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $totalStars;
    // Assigned only in create; invokeSuspend depends on it holding the MutablePreferences being
    // edited.
    public Object L$0;

    public SetTotalStarsAction(int i, Continuation<? super SetTotalStarsAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.$totalStars = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        SetTotalStarsAction setTotalStarsAction = new SetTotalStarsAction(this.$totalStars, (Continuation) continuation2);
        setTotalStarsAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setTotalStarsAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTotalStarsAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.totalStarsInLearnKey, new Integer(this.$totalStars));
        return Unit.INSTANCE;
    }
}
