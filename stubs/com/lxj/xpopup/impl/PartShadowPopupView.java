// Stand-in for XPopup (not served): a popup that drops down under popupInfo.atView, full width,
// with the shade covering only the part of the screen below that view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setBackgroundColor(0xFFFFFFFF);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer);
    }

    @Override
    protected FrameLayout getPopupContainer() {
        return attachPopupContainer;
    }

    @Override
    protected void placeContainer(FrameLayout.LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
    }

    @Override
    protected FrameLayout.LayoutParams shadeParams(ViewGroup host) {
        FrameLayout.LayoutParams params = super.shadeParams(host);
        View atView = info().atView;
        if (atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(at);
            host.getLocationInWindow(origin);
            params.topMargin = Math.max(0, at[1] + atView.getHeight() - origin[1]);
        }
        return params;
    }
}
