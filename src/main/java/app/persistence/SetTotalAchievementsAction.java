/*
 * Preferences edit body that records the total number of achievements in learn under
 * totalAchievementsInLearnKey. invoke routes through create, which stores the given
 * MutablePreferences in L$0 on a new instance, and then runs invokeSuspend on it. The body writes
 * the count and returns Unit without suspending.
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

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setTotalAchievementsInLearn$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetTotalAchievementsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $totalAchievements;
    // Filled by create with the preferences being edited; if it were left null, the set call in
    // the body would throw a NullPointerException.
    public Object L$0;

    public SetTotalAchievementsAction(int i, Continuation<? super SetTotalAchievementsAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.$totalAchievements = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        SetTotalAchievementsAction setTotalAchievementsAction = new SetTotalAchievementsAction(this.$totalAchievements, (Continuation) continuation2);
        setTotalAchievementsAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setTotalAchievementsAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTotalAchievementsAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.totalAchievementsInLearnKey, new Integer(this.$totalAchievements));
        return Unit.INSTANCE;
    }
}
