// Stand-in for RichAuth one-key login (not served): the login button of the carrier page.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthLoginClickListener {
    void onLoginClickStart(Context loginContext, JSONObject loginInfo);

    void onLoginClickComplete(Context loginContext, JSONObject loginInfo);
}
