// Stand-in for uCrop (not served). There is no crop screen here: start() crops without asking,
// cutting the middle of the picture to the options' aspect ratio and scaling it down to their
// maximum size, writes it as JPEG to the destination and hands the result to the fragment's
// onActivityResult with RESULT_OK. When the picture cannot be decoded, the source itself is
// copied to the destination and handed back as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** dataSource lists the pictures of a multi-picture crop; this stand-in crops source only. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            int[] size = crop(context);
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[1] == 0 ? 0f : size[0] / (float) size[1]);
        } catch (IOException e) {
            resultCode = 96;
            data.putExtra(EXTRA_ERROR, e);
        }
        final int code = resultCode;
        if (fragment != null) {
            new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
        }
    }

    private int[] crop(Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            try (InputStream in = open(context, source); OutputStream out = create(context, destination)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new int[]{0, 0};
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (w / (float) h > ratio) w = Math.round(h * ratio);
            else h = Math.round(w / ratio);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (options.maxResultWidth > 0 && options.maxResultHeight > 0
                && (w > options.maxResultWidth || h > options.maxResultHeight)) {
            float scale = Math.min(options.maxResultWidth / (float) w, options.maxResultHeight / (float) h);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        try (OutputStream out = create(context, destination)) {
            result.compress(Bitmap.CompressFormat.JPEG, options.compressionQuality, out);
        }
        return new int[]{result.getWidth(), result.getHeight()};
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private static OutputStream create(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("cannot write " + uri);
        return out;
    }

    /** The crop settings; those for the crop screen's look and gestures have no screen to act on. */
    public static class Options {
        float aspectX;
        float aspectY;
        int maxResultWidth;
        int maxResultHeight;
        int compressionQuality = 90;

        public void isDragCropImages(boolean drag) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setCompressionQuality(int quality) {
            compressionQuality = quality;
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        public void withMaxResultSize(int width, int height) {
            maxResultWidth = width;
            maxResultHeight = height;
        }

        public void setStatusBarColor(int color) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }
    }
}
