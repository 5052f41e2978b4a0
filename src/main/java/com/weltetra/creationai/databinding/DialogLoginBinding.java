/*
 * Gives typed access to the dialog_login layout: cancel, check, phone, wx and xy beneath a
 * BLConstraintLayout root. inflate creates the views and delegates to bind. bind resolves each ID
 * in order and throws a NullPointerException for the first one the tree lacks, so a successful
 * binding always holds five non-null views.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;

@SuppressWarnings("all")
public final class DialogLoginBinding implements ViewBinding {
  /**
   * Root for getRoot; bind's cast requires the inflated layout root to be a BLConstraintLayout.
   */
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * A CheckBox, so its checked state is read from this field rather than from a text view.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final SuperTextView phone;

  @NonNull
  public final SuperTextView wx;

  @NonNull
  public final TextView xy;

  private DialogLoginBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CheckBox check, @NonNull SuperTextView phone, @NonNull SuperTextView wx,
      @NonNull TextView xy) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.phone = phone;
    this.wx = wx;
    this.xy = xy;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and not attached, so the root's layout_ attributes produce no LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is done only by the addView below; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // The five lookups run in declared order; the first null exits the block, so later IDs go
    // unchecked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.phone;
      SuperTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.wx;
      SuperTextView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      // All five views are found by this point; the cast fails if the root is not a
      // BLConstraintLayout.
      return new DialogLoginBinding((BLConstraintLayout) rootView, cancel, check, phone, wx, xy);
    }
    // For example, if wx is absent, id holds R.id.wx, and that resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
