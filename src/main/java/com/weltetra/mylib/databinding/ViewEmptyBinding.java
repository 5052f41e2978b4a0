/*
 * Gives typed access to the image, text and progress bar of the view_empty layout, whose root is a
 * LinearLayout. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and pass it to bind, which finds each child by ID and builds the binding only when
 * all three exist.
 */
package com.weltetra.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.mylib.R;

/**
 * Binds the views of the view_empty layout.
 */
public final class ViewEmptyBinding implements ViewBinding {
    public final ImageView emptyPic;
    public final TextView emptyTxt;
    public final ProgressBar progress;
    private final LinearLayout rootView;

    private ViewEmptyBinding(LinearLayout rootView, ImageView emptyPic, TextView emptyTxt, ProgressBar progress) {
        this.rootView = rootView;
        this.emptyPic = emptyPic;
        this.emptyTxt = emptyTxt;
        this.progress = progress;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root while still taking
        // layout params from parent; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEmptyBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed lookup it still names the missing
        // view; if empty_txt is absent, progress is never searched and the message names
        // empty_txt.
        int id = R.id.empty_pic;
        ImageView emptyPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyPic != null) {
            id = R.id.empty_txt;
            TextView emptyTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTxt != null) {
                id = R.id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    return new ViewEmptyBinding((LinearLayout) rootView, emptyPic, emptyTxt, progress);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
