/*
 * Holds the confirm, dismiss and message text views of the dialog_permissions layout, whose root
 * has to be a LinearLayout. Every inflate call ends in bind, which checks the three views in that
 * order and throws for the first one that is absent.
 */
package com.weltetra.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.mylib.R;

/**
 * Binds the views of the dialog_permissions layout.
 */
public final class DialogPermissionsBinding implements ViewBinding {
    public final TextView confirm;
    public final TextView dismiss;
    public final TextView message;
    private final LinearLayout rootView;

    private DialogPermissionsBinding(LinearLayout rootView, TextView confirm, TextView dismiss, TextView message) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.dismiss = dismiss;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogPermissionsBinding inflate(LayoutInflater inflater) {
        // With no parent given, the view is returned without being attached.
        return inflate(inflater, null, false);
    }

    public static DialogPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the inflated layout itself. Attaching
        // is done separately when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPermissionsBinding bind(View rootView) {
        int id = R.id.confirm;
        TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (confirm != null) {
            id = R.id.dismiss;
            TextView dismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dismiss != null) {
                id = R.id.message;
                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    return new DialogPermissionsBinding((LinearLayout) rootView, confirm, dismiss, message);
                }
            }
        }
        // id was last set to the lookup that failed. So with confirm and dismiss present but
        // message absent, the error names message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
