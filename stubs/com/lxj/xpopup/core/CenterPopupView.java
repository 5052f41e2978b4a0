// Stand-in for XPopup (not served): a popup whose content sits in the middle of the screen on a
// white rounded card.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        centerPopupContainer.setBackground(card);
        // Taps on the card stay on the card instead of reaching the shade as outside clicks.
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer);
    }

    @Override
    protected FrameLayout getPopupContainer() {
        return centerPopupContainer;
    }

    @Override
    protected void placeContainer(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }
}
