/*
 * Gives typed access to the views of the act_code_login layout: a WActionBar, two BLEditText
 * fields named code and phone, a TextView named getCode and a SuperTextView named submit.
 * Inflation and binding follow one path into bind. bind validates each child in turn and
 * constructs the binding only when all five are present.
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
import com.noober.background.view.BLEditText;

public final class ActCodeLoginBinding implements ViewBinding {
    public final WActionBar action;
    public final BLEditText code;
    public final TextView getCode;
    public final BLEditText phone;
    private final ConstraintLayout rootView;
    public final SuperTextView submit;

    private ActCodeLoginBinding(ConstraintLayout rootView, WActionBar action, BLEditText code, TextView getCode, BLEditText phone, SuperTextView submit) {
        this.rootView = rootView;
        this.action = action;
        this.code = code;
        this.getCode = getCode;
        this.phone = phone;
        this.submit = submit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActCodeLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so parent only supplies layout parameters. Attaching, if
     * requested, is done here and needs a non-null parent.
     */
    public static ActCodeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_code_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActCodeLoginBinding bind(View rootView) {
        int id = R.id.action;
        WActionBar action = (WActionBar) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.code;
            BLEditText code = (BLEditText) ViewBindings.findChildViewById(rootView, id);
            if (code != null) {
                // The field is getCode, but its resource ID is get_code, and that is the name
                // reported if this lookup fails.
                id = R.id.get_code;
                TextView getCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (getCode != null) {
                    id = R.id.phone;
                    BLEditText phone = (BLEditText) ViewBindings.findChildViewById(rootView, id);
                    if (phone != null) {
                        id = R.id.submit;
                        SuperTextView submit = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
                        if (submit != null) {
                            return new ActCodeLoginBinding((ConstraintLayout) rootView, action, code, getCode, phone, submit);
                        }
                    }
                }
            }
        }
        // For example, if phone is absent, action, code and get_code have already been found and
        // id equals R.id.phone. The exception names that ID, and submit is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
