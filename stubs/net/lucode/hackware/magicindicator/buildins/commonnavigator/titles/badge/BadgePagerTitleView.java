// Stand-in for MagicIndicator (not served): a frame around an inner tab that hands every tab
// event on to it, so a badge view can be laid over the tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView instanceof View) removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** With auto-cancel on, selecting the tab hides the views laid over the inner tab. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != innerPagerTitleView) getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : getBottom();
    }
}
