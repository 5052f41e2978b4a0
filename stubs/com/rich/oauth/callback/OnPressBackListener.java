// Stand-in for RichAuth one-key login (not served): the back key on the carrier page.
package com.rich.oauth.callback;

public interface OnPressBackListener {
    void onPressBack();
}
