/*
 * Preferences edit body that stores a media host string under mediaHostUrlKey. A call to invoke
 * goes through create, which binds the given MutablePreferences to L$0 on a new instance, and then
 * runs invokeSuspend on it. The body writes the value and returns Unit without suspending.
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

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setMediaHost$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetMediaHostAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $mediaHost;
    // Stays null until create assigns it; the body casts it and calls set, so running an instance
    // not made by create fails with a NullPointerException.
    public Object L$0;

    public SetMediaHostAction(String str, Continuation<? super SetMediaHostAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.$mediaHost = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        SetMediaHostAction setMediaHostAction = new SetMediaHostAction(this.$mediaHost, (Continuation) continuation2);
        setMediaHostAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setMediaHostAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetMediaHostAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.mediaHostUrlKey, this.$mediaHost);
        return Unit.INSTANCE;
    }
}
