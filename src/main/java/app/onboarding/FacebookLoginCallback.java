/*
 * Handles the outcomes of a login. onSuccess starts a follow-up request for the user's id, name
 * and email that reports to a UserInfoCallback, while onError logs the FacebookException and
 * records it with Crashlytics.
 */
package app.onboarding;

import android.os.Bundle;

import app.tasks.UserInfoCallback;

import logging.Logger;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookLoginListener introActivity;

    public FacebookLoginCallback(FacebookLoginListener introActivity) {
        this.introActivity = introActivity;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        String tag = GraphRequest.TAG;

        UserInfoCallback userInfoCallback =
                new UserInfoCallback(this.introActivity, loginResult);

        AccessToken accessToken = loginResult.getAccessToken();

        GraphRequest.Callback graphCallback = response -> userInfoCallback.onCompleted(response.getJSONObject(), response);

        // The request targets the "me" path with the access token from loginResult.a. The fields
        // bundle is stored in d before d() is called.
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, graphCallback);
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email");
        request.setParameters(bundle);
        request.executeAsync();
    }

    @Override
    public final void onError(FacebookException exception) {
        Logger logger = Logger.log;
        logger.warn("setHandleCrashToCrashlytics: " + exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /** A cancelled login only tells the listener, which reports nothing to the user. */
    @Override
    public final void onCancel() {
        Logger.log.log("Facebook login cancelled");
    }
}
