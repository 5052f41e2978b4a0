// Stand-in for Toaster (not served): one toast's text, duration (ms) and style.
package com.hjq.toast;

import com.hjq.toast.style.IToastStyle;

public class ToastParams {
    public CharSequence text;
    /** In milliseconds; more than 2000 shows a long toast, else a short one. */
    public int duration;
    /** Null takes the style given to Toaster.setStyle. */
    public IToastStyle<?> style;
}
