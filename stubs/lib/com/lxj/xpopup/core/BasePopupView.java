// Stand-in for XPopup (not served): a popup is a full-size shade view laid over the activity's
// content frame (android.R.id.content). The shade holds one content container, placed by the
// subclass (centre, bottom, under a view); a tap on the shade is an outside click and a back press
// goes through the activity's OnBackPressedDispatcher while the popup shows. show() and dismiss()
// fire the subclass hooks and the XPopupCallback at once; dismiss() takes the shade off on the next
// turn of the main loop.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            XPopupCallback cb = callback();
            if (cb != null) cb.onClickOutside(this);
            if (info().isDismissOnTouchOutside) dismiss();
        });
    }

    /** The container the content goes into; a child of this view. */
    protected abstract FrameLayout getPopupContainer();

    /** How the container sits in the shade; the subclass sets gravity and margins. */
    protected abstract void placeContainer(FrameLayout.LayoutParams params);

    /** Fills the container once, before onCreate; subclasses add their own view. */
    protected void addInnerContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Content width in px; 0 wraps the content. */
    protected int getPopupWidth() {
        return info().popupWidth;
    }

    /** Content height in px; 0 wraps the content. */
    protected int getPopupHeight() {
        return info().popupHeight;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT);
        placeContainer(params);
        getPopupContainer().setLayoutParams(params);
        setBackgroundColor(0x80000000);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        host.addView(this, shadeParams(host));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    XPopupCallback c = callback();
                    if (c != null && c.onBackPressed(BasePopupView.this)) return;
                    if (info().isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        // onShow runs at once here. XPopup runs it only after the show animation ends.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        // taken off on the next turn of the main loop, as after a dismiss animation: a view of the
        // popup that is posted to right after dismiss() is still attached then
        post(() -> {
            if (!showing && getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        });
        // onDismiss and the callback run at once here. XPopup runs them only after the dismiss
        // animation ends.
        onDismiss();
        XPopupCallback cb = callback();
        if (cb != null) cb.onDismiss(this);
    }

    /** Where the shade itself goes in the content frame; all of it unless a subclass says so. */
    protected FrameLayout.LayoutParams shadeParams(ViewGroup host) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private XPopupCallback callback() {
        return info().xPopupCallback;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
