// Stand-in for XPopup (not served): a popup whose content spans the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * This stub has no drag-to-dismiss, unlike XPopup's bottom popup, which can be dragged down to
 * close.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer);
    }

    @Override
    protected FrameLayout getPopupContainer() {
        return bottomPopupContainer;
    }

    @Override
    protected void placeContainer(FrameLayout.LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // with no height set, content that asks for match_parent fills the screen's height
        if (getPopupHeight() <= 0 && bottomPopupContainer.getChildCount() > 0
                && bottomPopupContainer.getChildAt(0).getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            params.height = LayoutParams.MATCH_PARENT;
        }
    }
}
