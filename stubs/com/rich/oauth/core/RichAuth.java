// Stand-in for RichAuth one-key login (not served). One-key login needs a carrier's SIM and
// mobile network, which this host has not: init succeeds, while preLogin and login answer through
// their failure callbacks that no carrier login is available. Callbacks come on the main thread.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {
    private static final String UNAVAILABLE = "no carrier login available";
    private static final RichAuth INSTANCE = new RichAuth();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        main.post(callback::onInitSuccess);
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        main.post(() -> callback.onPreLoginFailure(UNAVAILABLE));
    }

    public void login(Activity activity, UIConfigBuild config, TokenCallback callback) {
        main.post(() -> callback.onTokenFailureResult(UNAVAILABLE));
    }

    /** No carrier page is ever open, so there is nothing to close. */
    public void closeOauthPage() {
    }

    /** Whether the second privacy prompt is wanted; no carrier page is shown to ask it. */
    public void setSecondPrivacyCallback(boolean enable) {
    }
}
