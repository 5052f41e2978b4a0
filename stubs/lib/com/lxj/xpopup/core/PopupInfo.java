// Stand-in for XPopup (not served): the options an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** 0 means the content's own size. */
    public int popupWidth;
    public int popupHeight;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    /** The view a PartShadowPopupView drops down under. */
    public View atView;
    public XPopupCallback xPopupCallback;
}
