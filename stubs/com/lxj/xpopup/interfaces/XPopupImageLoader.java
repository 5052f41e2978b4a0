// Stand-in for XPopup (not served): loads one picture of an ImageViewerPopupView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
