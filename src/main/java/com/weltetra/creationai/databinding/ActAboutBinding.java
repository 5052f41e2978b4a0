/*
 * Gives typed access to the views of the act_about layout. Both inflate methods build the view
 * tree from that layout and pass it to bind. bind looks up five required children by ID and calls
 * the private constructor only once all of them are found. The resulting fields and root never
 * change after construction.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActAboutBinding implements ViewBinding {
    public final WActionBar action;
    public final TextView html;
    public final RoundedImageView icon;
    public final TextView name;
    private final ConstraintLayout rootView;
    public final TextView version;

    private ActAboutBinding(ConstraintLayout rootView, WActionBar action, TextView html, RoundedImageView icon, TextView name, TextView version) {
        this.rootView = rootView;
        this.action = action;
        this.html = html;
        this.icon = icon;
        this.name = name;
        this.version = version;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the inflated root gets no layout parameters from a container and is not
     * attached to one.
     */
    public static ActAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent must be non-null when attachToParent is true, since addView is called on it. Passing
     * false to the inflater lets parent supply layout parameters while this method does any
     * adding.
     */
    public static ActAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActAboutBinding bind(View rootView) {
        // Each step stores the ID before searching, so on failure id names the first absent view
        // and the later views are never looked up.
        int id = R.id.action;
        WActionBar action = (WActionBar) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.html;
            TextView html = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (html != null) {
                id = R.id.icon;
                RoundedImageView icon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        id = R.id.version;
                        TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (version != null) {
                            // The root must be a ConstraintLayout, or this cast throws a
                            // ClassCastException.
                            return new ActAboutBinding((ConstraintLayout) rootView, action, html, icon, name, version);
                        }
                    }
                }
            }
        }
        // If html is absent, id still holds R.id.html, so the message ends with that ID's full
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
