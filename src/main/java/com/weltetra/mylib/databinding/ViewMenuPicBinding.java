/*
 * Gives typed access to the image and text of the view_menu_pic layout under a LinearLayout root.
 * inflate passes the inflated root to bind, which looks up pic and then text and throws with the
 * first ID it cannot find.
 */
package com.weltetra.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.mylib.R;

/**
 * Binds the views of the view_menu_pic layout.
 */
public final class ViewMenuPicBinding implements ViewBinding {
    public final ImageView pic;
    private final LinearLayout rootView;
    public final TextView text;

    private ViewMenuPicBinding(LinearLayout rootView, ImageView pic, TextView text) {
        this.rootView = rootView;
        this.pic = pic;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewMenuPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMenuPicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_menu_pic, parent, false);
        // Adding after inflation keeps the returned view the layout root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewMenuPicBinding bind(View rootView) {
        int id = R.id.pic;
        ImageView pic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (pic != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // The cast assumes a LinearLayout root; any other root type throws
                // ClassCastException here instead of the missing-view error.
                return new ViewMenuPicBinding((LinearLayout) rootView, pic, text);
            }
        }
        // Reached only after a null lookup; getResourceName turns the int ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
