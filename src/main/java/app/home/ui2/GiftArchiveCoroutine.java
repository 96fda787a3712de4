/*
 * Handles a gift that has already been seen. It records a message built from the gift id, then
 * starts ArchiveGiftAction for that id with the view model's scope and Wf.T_2.b. create copies the
 * gift and view model into a new instance, and invoke runs that copy's invokeSuspend straight
 * away.
 */
package app.home.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

import com.lorsaria.amped.networking.networking.user.model.UserGift;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeViewModel$checkSubscriptionGift$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GiftArchiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserGift gift;
    public final HomeViewModel viewModel;

    public GiftArchiveCoroutine(UserGift gift, HomeViewModel viewModel, Continuation<? super GiftArchiveCoroutine> completion) {
        super(2, (Continuation) completion);
        this.gift = gift;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GiftArchiveCoroutine(this.gift, this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GiftArchiveCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Timber.Forest logger = Timber.Forest;
        logger.d("gift " + this.gift.getId() + " already seen, archiving it");
        // Only the int id is passed on, so ArchiveGiftAction never receives the gift object
        // itself.
        int id = this.gift.getId();
        // The action gets the view model's scope, not the scope this block runs in.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ArchiveGiftAction(id, this.viewModel));
        return Unit.INSTANCE;
    }
}
