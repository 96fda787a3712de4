/*
 * Preferences edit body that stores a media host string under mediaHostUrlKey. A call to invoke
 * goes through create, which binds the given MutablePreferences to L$0 on a new instance, and then
 * runs invokeSuspend on it. The body writes the value and returns Unit without suspending.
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

@DebugMetadata(c = "com.lorsaria.amped.persistence.PlistsDatastore$setMediaHost$2", f = "PlistsDatastore.kt", l = {}, m = "invokeSuspend")
public final class SetMediaHostAction extends SuspendLambda implements Function2 {
    public final String $mediaHost;
    // Stays null until create assigns it; the body casts it and calls set, so running an instance
    // not made by create fails with a NullPointerException.
    public Object L$0;

    public SetMediaHostAction(String str, Continuation2<? super SetMediaHostAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$mediaHost = str;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        SetMediaHostAction setMediaHostAction = new SetMediaHostAction(this.$mediaHost, (Continuation2) continuation2);
        setMediaHostAction.L$0 = obj;
        return (Continuation2<Unit>) (Continuation2) setMediaHostAction;
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetMediaHostAction) (Object) create((MutablePreferences) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PlistsDatastore.PreferenceKeys.mediaHostUrlKey, this.$mediaHost);
        return Unit.INSTANCE;
    }
}
