/*
 * Gives typed access to the progress bar, seek bar and time text of the view_vod_progress layout,
 * whose root is a FrameLayout. inflate hands the inflated root to bind, which resolves progress,
 * seekBar and time in that order and creates the binding only when every one is present.
 */
package com.weltetra.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.mylib.R;

/**
 * Binds the views of the view_vod_progress layout.
 */
public final class ViewVodProgressBinding implements ViewBinding {
    public final ProgressBar progress;
    private final FrameLayout rootView;
    public final SeekBar seekBar;
    public final TextView time;

    private ViewVodProgressBinding(FrameLayout rootView, ProgressBar progress, SeekBar seekBar, TextView time) {
        this.rootView = rootView;
        this.progress = progress;
        this.seekBar = seekBar;
        this.time = time;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewVodProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewVodProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching stays with the addView below, so
        // a null parent works unless attachToParent is true.
        View root = inflater.inflate(R.layout.view_vod_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewVodProgressBinding bind(View rootView) {
        // Checks stop at the first missing view: with seekBar absent, id still holds R.id.seekBar
        // when the message is built and time is never searched.
        int id = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
            id = R.id.seekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar != null) {
                id = R.id.time;
                TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (time != null) {
                    // The lookups check IDs only, so a root that is not a FrameLayout fails here
                    // with ClassCastException.
                    return new ViewVodProgressBinding((FrameLayout) rootView, progress, seekBar, time);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
