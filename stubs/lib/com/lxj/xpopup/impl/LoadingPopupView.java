// Stand-in for XPopup (not served): a centre popup with a spinning ProgressBar.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        ProgressBar bar = new ProgressBar(getContext());
        bar.setPadding(pad, pad, pad, pad);
        centerPopupContainer.addView(bar);
    }
}
