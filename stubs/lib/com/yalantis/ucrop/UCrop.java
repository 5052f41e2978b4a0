// Stand-in for uCrop (not served). There is no crop screen here: start() hands the source back to
// the fragment's onActivityResult, with RESULT_OK, as the cropped output; the options, which set
// up the crop screen, are taken and not used.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;

    private UCrop(Uri source) {
        this.source = source;
    }

    /**
     * destination and dataSource are dropped: uCrop saves its result to destination, but here the
     * output is the source itself.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source);
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent().putExtra(EXTRA_OUTPUT_URI, source);
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_OK, data));
    }

    public static class Options {
        public void isDragCropImages(boolean drag) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setCompressionQuality(int quality) {
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
        }

        public void withAspectRatio(float x, float y) {
        }

        public void withMaxResultSize(int width, int height) {
        }

        public void setStatusBarColor(int color) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }
    }
}
