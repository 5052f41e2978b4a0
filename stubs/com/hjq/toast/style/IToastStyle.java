// Stand-in for Toaster (not served): makes the view a toast is shown in.
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    /** The view must hold a TextView with id android.R.id.message for the text. */
    V createView(Context context);
}
