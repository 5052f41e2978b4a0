// Stand-in for XPopup (not served): the life-cycle callbacks a popup fires, each with an empty
// default so implementers override only what they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    default void onDismiss(BasePopupView popupView) {}

    /** Returning true consumes the back press, so the popup stays. */
    default boolean onBackPressed(BasePopupView popupView) { return false; }

    /** A tap on the shade around the content. */
    default void onClickOutside(BasePopupView popupView) {}
}
