/*
 * Binds the act_opinion layout, rooted in a LinearLayout, to five typed views: action, the input
 * and phone BLEditText fields, recycler and submit. inflate creates the tree and delegates to
 * bind, which finds each view by id in order. bind constructs the binding only when all five are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLEditText;

public final class ActOpinionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout rather than the ConstraintLayout
   * roots of the other bindings in this package.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final BLEditText input;

  @NonNull
  public final BLEditText phone;

  /**
   * Only the RecyclerView reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SuperTextView submit;

  private ActOpinionBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull BLEditText input, @NonNull BLEditText phone, @NonNull RecyclerView recycler,
      @NonNull SuperTextView submit) {
    this.rootView = rootView;
    this.action = action;
    this.input = input;
    this.phone = phone;
    this.recycler = recycler;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_opinion, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpinionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.input;
      BLEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.phone;
      BLEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is any other
      // type.
      return new ActOpinionBinding((LinearLayout) rootView, action, input, phone, recycler, submit);
    }
    // Example: if recycler is missing, action, input and phone resolve first and the message names
    // recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
