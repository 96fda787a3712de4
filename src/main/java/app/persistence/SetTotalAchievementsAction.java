/*
 * Preferences edit body that records the total number of achievements in learn under
 * totalAchievementsInLearnKey. invoke routes through create, which stores the given
 * MutablePreferences in L$0 on a new instance, and then runs invokeSuspend on it. The body writes
 * the count and returns Unit without suspending.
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

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setTotalAchievementsInLearn$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetTotalAchievementsAction extends SuspendLambda implements Function2 {
    public final int $totalAchievements;
    // Filled by create with the preferences being edited; if it were left null, the set call in
    // the body would throw a NullPointerException.
    public Object L$0;

    public SetTotalAchievementsAction(int i, Continuation2<? super SetTotalAchievementsAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$totalAchievements = i;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        SetTotalAchievementsAction setTotalAchievementsAction = new SetTotalAchievementsAction(this.$totalAchievements, (Continuation2) continuation2);
        setTotalAchievementsAction.L$0 = obj;
        return (Continuation2<Unit>) (Continuation2) setTotalAchievementsAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTotalAchievementsAction) (Object) create((MutablePreferences) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.totalAchievementsInLearnKey, new Integer(this.$totalAchievements));
        return Unit.INSTANCE;
    }
}
