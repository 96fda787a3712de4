/*
 * Handles the two outcomes of a login. b starts a follow-up request for the user's id, name and
 * email that reports to a UserInfoCallback, while a logs the FacebookException and records it with
 * Crashlytics.
 */
package app.onboarding;

import android.os.Bundle;

import app.tasks.UserInfoCallback;

import logging.Logger;

import com.facebook.FacebookException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FacebookLoginCallback implements f8.l_2<D8.H_2> {
    public final TokenSignInHandler introActivity;

    public FacebookLoginCallback(TokenSignInHandler introActivity) {
        this.introActivity = introActivity;
    }

    @Override
    public final void b(D8.H_2 loginResult) {
        String tag = f8.q_2.j;

        UserInfoCallback userInfoCallback =
                new UserInfoCallback(this.introActivity, loginResult);

        f8.a_2 accessToken = loginResult.a;

        f8.r_2 graphCallback = new f8.r_2(userInfoCallback);

        // The request targets the "me" path with the access token from loginResult.a. The fields
        // bundle is stored in d before d() is called.
        f8.q_2 request = new f8.q_2(accessToken, "me", null, null, graphCallback, 32);
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email");
        request.d = bundle;
        request.d();
    }

    @Override
    public final void a(FacebookException exception) {
        Logger.LogTree logger = Logger.log;
        logger.warn("setHandleCrashToCrashlytics: " + exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
