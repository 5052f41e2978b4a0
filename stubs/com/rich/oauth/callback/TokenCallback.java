// Stand-in for RichAuth one-key login (not served): the outcome of RichAuth.login.
package com.rich.oauth.callback;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String extra);

    void onTokenFailureResult(String errorMsg);
}
