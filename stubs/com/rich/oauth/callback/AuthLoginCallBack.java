// Stand-in for RichAuth one-key login (not served): resumes a login held for the agreement.
package com.rich.oauth.callback;

public interface AuthLoginCallBack {
    void onAuthLoginCallBack(boolean agreed);
}
