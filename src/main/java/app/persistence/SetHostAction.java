/*
 * Preferences edit body that writes a host string under hostUrlKey. create places the
 * MutablePreferences it is given into L$0 on a fresh instance. invoke then runs that instance's
 * invokeSuspend straight away. The body sets the key and returns Unit without suspending.
 */
package app.persistence;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setHost$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetHostAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $host;
    // Holds the MutablePreferences passed to create; invokeSuspend casts it back, so the body
    // needs an instance produced by create, or set throws a NullPointerException on null.
    public Object L$0;

    public SetHostAction(String str, Continuation<? super SetHostAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.$host = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        SetHostAction setHostAction = new SetHostAction(this.$host, (Continuation) continuation2);
        setHostAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setHostAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetHostAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preferences.Key hostUrlKey = PlistsDatastore.PreferenceKeys.hostUrlKey;
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(hostUrlKey, this.$host);
        return Unit.INSTANCE;
    }
}
