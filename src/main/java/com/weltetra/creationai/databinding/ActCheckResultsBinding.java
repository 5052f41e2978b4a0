/*
 * Gives typed access to the views of the act_check_results layout: a WActionBar, a BLScrollView, a
 * TextView and four SuperTextViews named ai, copy, delete and replace. Callers can inflate through
 * either inflate method or pass an existing view to bind, and all three routes end in bind. bind
 * validates seven children before constructing anything. A failed lookup ends binding with an
 * exception rather than returning a partial object.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLScrollView;

public final class ActCheckResultsBinding implements ViewBinding {
    public final WActionBar action;
    public final SuperTextView ai;
    public final BLScrollView content;
    public final SuperTextView copy;
    public final SuperTextView delete;
    public final SuperTextView replace;
    private final ConstraintLayout rootView;
    public final TextView txt;

    /**
     * Stores the already validated views. The root is kept private and exposed through getRoot.
     */
    private ActCheckResultsBinding(ConstraintLayout rootView, WActionBar action, SuperTextView ai, BLScrollView content, SuperTextView copy, SuperTextView delete, SuperTextView replace, TextView txt) {
        this.rootView = rootView;
        this.action = action;
        this.ai = ai;
        this.content = content;
        this.copy = copy;
        this.delete = delete;
        this.replace = replace;
        this.txt = txt;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), giving a root that is not attached to any
     * container.
     */
    public static ActCheckResultsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The view is added before bind runs, so if
     * bind then throws, the root stays attached to parent.
     */
    public static ActCheckResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_check_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout containing these seven IDs, not only
     * one produced by inflate.
     */
    public static ActCheckResultsBinding bind(View rootView) {
        // Lookups run action, ai, content, copy, delete, replace, txt. id is reassigned before
        // each one, so it names the view currently being checked.
        int id = R.id.action;
        WActionBar action = (WActionBar) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.ai;
            SuperTextView ai = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
            if (ai != null) {
                id = R.id.content;
                BLScrollView content = (BLScrollView) ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.copy;
                    SuperTextView copy = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                    if (copy != null) {
                        id = R.id.delete;
                        SuperTextView delete = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                        if (delete != null) {
                            id = R.id.replace;
                            SuperTextView replace = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                            if (replace != null) {
                                id = R.id.txt;
                                TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txt != null) {
                                    // Reached only when none of the seven lookups returned null.
                                    return new ActCheckResultsBinding((ConstraintLayout) rootView, action, ai, content, copy, delete, replace, txt);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If delete and txt are both absent, only delete is reported, because the search stops at
        // delete and id is never set to R.id.txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
