/*
 * Flow collector that handles each emitted UserSession by logging its appData at debug level and
 * then asking the view model to refresh its lock state. It returns Unit without suspending.
 */
package app.home.lessons;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Logger;
import model.session.UserSession;
import kotlin.Unit;

public final class UserSessionCollector<T> implements FlowCollector {
    public final LearnViewModel $viewModel;

    public UserSessionCollector(LearnViewModel learnViewModel) {
        this.$viewModel = learnViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        // Values that are not a UserSession fail this cast.
        UserSession userSession = (UserSession) obj;
        Logger.INSTANCE.debug("collected a new userSession with data=" + userSession.getAppData());
        this.$viewModel.refreshLockState();
        return Unit.INSTANCE;
    }
}
