// Stand-in for XPopup (not served): the confirm button of a ConfirmPopupView.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
