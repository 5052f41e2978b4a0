// Stand-in for Toaster (not served): shows toasts through android.widget.Toast in the style's
// view, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;

public class Toaster {
    private static Application application;
    private static IToastStyle<?> style = new BlackToastStyle();

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    public static void show(ToastParams params) {
        if (application == null) throw new IllegalStateException("Toaster has not been initialized");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(params));
            return;
        }
        Toast toast = Toast.makeText(application, params.text,
                params.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        IToastStyle<?> toastStyle = params.style != null ? params.style : style;
        if (toastStyle != null) {
            View view = toastStyle.createView(application);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) message.setText(params.text);
            toast.setView(view);
        }
        toast.show();
    }
}
