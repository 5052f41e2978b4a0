/*
 * Gives typed access to the views of the act_ai_replace layout: a ConstraintLayout root holding a
 * WActionBar, a BLScrollView, three SuperTextViews and a TextView. Every inflation goes through
 * bind, which checks all six children in declaration order. It either returns one fully populated
 * instance or throws. The binding keeps no state beyond these view references.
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

public final class ActAiReplaceBinding implements ViewBinding {
    public final WActionBar action;
    public final BLScrollView content;
    public final SuperTextView copy;
    public final SuperTextView old;
    public final SuperTextView results;
    private final ConstraintLayout rootView;
    public final TextView txt;

    /**
     * Private so that every instance comes from bind with all six views already confirmed
     * non-null.
     */
    private ActAiReplaceBinding(ConstraintLayout rootView, WActionBar action, BLScrollView content, SuperTextView copy, SuperTextView old, SuperTextView results, TextView txt) {
        this.rootView = rootView;
        this.action = action;
        this.content = content;
        this.copy = copy;
        this.old = old;
        this.results = results;
        this.txt = txt;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut for a detached root: parent is null and attachToParent is false, so the null parent
     * is never dereferenced.
     */
    public static ActAiReplaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. The root is added to parent here only when
     * attachToParent is true, and bind runs either way.
     */
    public static ActAiReplaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_ai_replace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActAiReplaceBinding bind(View rootView) {
        // The nested checks stop at the first null lookup, leaving id set to that view's ID for
        // the error below.
        int id = R.id.action;
        WActionBar action = (WActionBar) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.content;
            BLScrollView content = (BLScrollView) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.copy;
                SuperTextView copy = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                if (copy != null) {
                    id = R.id.old;
                    SuperTextView old = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                    if (old != null) {
                        id = R.id.results;
                        SuperTextView results = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                        if (results != null) {
                            id = R.id.txt;
                            TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txt != null) {
                                // Reached only when all six views exist. A root that is not a
                                // ConstraintLayout fails this cast with a ClassCastException.
                                return new ActAiReplaceBinding((ConstraintLayout) rootView, action, content, copy, old, results, txt);
                            }
                        }
                    }
                }
            }
        }
        // For example, if copy is absent, id equals R.id.copy and the NullPointerException message
        // ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
