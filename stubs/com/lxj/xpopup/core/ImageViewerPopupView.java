// Stand-in for XPopup (not served): shows the pictures on a black full-screen shade, one at a
// time through the given loader; a tap moves to the next picture and closes after the last one.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final FrameLayout container;
    private final ImageView image;
    private final List<Object> urls;
    private final XPopupImageLoader loader;
    private final OnSrcViewUpdateListener updateListener;
    private int position;

    public ImageViewerPopupView(Context context, int position, List<Object> urls,
                                OnSrcViewUpdateListener updateListener, XPopupImageLoader loader) {
        super(context);
        this.position = position;
        this.urls = urls;
        this.updateListener = updateListener;
        this.loader = loader;
        container = new FrameLayout(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> {
            if (this.position + 1 >= this.urls.size()) {
                dismiss();
                return;
            }
            this.position++;
            if (this.updateListener != null) this.updateListener.onSrcViewUpdate(this, this.position);
            load();
        });
        container.addView(image, new FrameLayout.LayoutParams(-1, -1));
        addView(container);
    }

    @Override
    protected FrameLayout getPopupContainer() {
        return container;
    }

    @Override
    protected void placeContainer(FrameLayout.LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
    }

    @Override
    protected void onShow() {
        setBackgroundColor(0xFF000000);
        load();
    }

    private void load() {
        if (loader != null && position >= 0 && position < urls.size()) {
            loader.loadImage(position, urls.get(position), image);
        }
    }
}
