/*
 * Holds the action bar and web content container of the act_agentweb layout, whose root has to be
 * a LinearLayout. Both inflate overloads end in bind, which looks up each child and throws with
 * the name of the first one it cannot find.
 */
package com.weltetra.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.mylib.R;
import com.weltetra.mylib.widget.WActionBar;

/**
 * Binds the views of the act_agentweb layout.
 */
public final class ActAgentwebBinding implements ViewBinding {
    public final WActionBar actionBar;
    private final LinearLayout rootView;
    public final FrameLayout webContent;

    private ActAgentwebBinding(LinearLayout rootView, WActionBar actionBar, FrameLayout webContent) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.webContent = webContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActAgentwebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActAgentwebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root rather than the
        // parent; the view is added to the parent separately when asked.
        View root = inflater.inflate(R.layout.act_agentweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActAgentwebBinding bind(View rootView) {
        int id = R.id.actionBar;
        // id always holds the last id looked up, so the message below names the first missing
        // view. For example, a found actionBar with no webContent reports webContent.
        WActionBar actionBar = (WActionBar) ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = R.id.webContent;
            FrameLayout webContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webContent != null) {
                return new ActAgentwebBinding((LinearLayout) rootView, actionBar, webContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
