/*
 * Handles a gift that has already been seen. It records a message built from the gift id, then
 * starts ArchiveGiftAction for that id with the view model's scope and Wf.T_2.b. create copies the
 * gift and view model into a new instance, and invoke runs that copy's invokeSuspend straight
 * away.
 */
package app.home.ui2;

import com.lorsaria.amped.networking.networking.user.model.UserGift;
import app.tasks.Formats;
import androidx.lifecycle.ViewModelKt;

@ve.e_2(c = "com.lorsaria.amped.home.HomeViewModel$checkSubscriptionGift$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GiftArchiveCoroutine extends ve.i_2 implements Ce.p_2 {
    public final UserGift gift;
    public final HomeViewModel viewModel;

    public GiftArchiveCoroutine(UserGift gift, HomeViewModel viewModel, te.d_2<? super GiftArchiveCoroutine> completion) {
        super(2, (te.d_2) completion);
        this.gift = gift;
        this.viewModel = viewModel;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
        return (te.d_2<pe.q_2>) (te.d_2) new GiftArchiveCoroutine(this.gift, this.viewModel, (te.d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GiftArchiveCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(value);
        Cg.a_2.a_3 logger = Cg.a_2.a;
        logger.a(Formats.format(this.gift.getId(), "gift ", " already seen, archiving it"));
        // Only the int id is passed on, so ArchiveGiftAction never receives the gift object
        // itself.
        int id = this.gift.getId();
        // The action gets the view model's scope, not the scope this block runs in.
        Ae.a_2.k(ViewModelKt.getViewModelScope(this.viewModel), Wf.T_2.b, null, new ArchiveGiftAction(id, this.viewModel, null), 2);
        return pe.q_2.a;
    }
}
