/*
 * Runs one of two actions chosen by kind, with value and target typed for each case. Kind 0 logs a
 * Boolean and pushes it into the view model's resetTrigger. Any other kind unregisters a callbacks
 * listener from the application context.
 */
package app.calibration;

import android.content.Context;

import logging.Logger;
import app.tuner2.TunerViewModel;
import android.content.ComponentCallbacks;
import androidx.compose.runtime.DisposableEffectResult;

public final class ActionRunner implements DisposableEffectResult {
    public final int kind;
    public final Object value;
    public final Object target;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.value = obj;
        this.target = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                Logger logger = Logger.Companion;
                Boolean enabled = (Boolean) this.value;
                logger.log("automatic mode set to " + enabled);
                ((TunerViewModel) this.target).getResetTrigger().setValue(enabled);
                return;
            }
            // Every kind other than 0 lands here, so value must be a Context and target the
            // listener, or the casts throw.
            default:
                ((Context) this.value).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) this.target);
                return;
        }
    }
}
