// Stand-in for RichAuth one-key login (not served): a login tap while the agreement is not ticked.
package com.rich.oauth.callback;

import android.content.Context;

public interface UncheckDialogAuthLoginListener {
    void onUncheckDialogAuthLogin(Context context, AuthLoginCallBack retryCompletion);
}
