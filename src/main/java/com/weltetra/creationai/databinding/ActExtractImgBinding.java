/*
 * Gives typed access to the five views of the act_extract_img layout: action, info, pic, submit
 * and txt. inflate creates the tree and defers to bind, which looks each view up by id and
 * constructs the binding only once all five are found. A missing view aborts with a
 * NullPointerException whose message carries that view's resource name.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLScrollView;

public final class ActExtractImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final BLScrollView info;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final TextView txt;

  /**
   * Reached only from bind, after every lookup has returned non-null, so each public field is
   * non-null as annotated.
   */
  private ActExtractImgBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull BLScrollView info, @NonNull ImageView pic, @NonNull SuperTextView submit,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.action = action;
    this.info = info;
    this.pic = pic;
    this.submit = submit;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree, the same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent, while bind
    // still receives the root rather than parent.
    View root = inflater.inflate(R.layout.act_extract_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractImgBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // Lookup order is action, info, pic, submit, txt; a layout lacking only submit fails after
    // three successful lookups and reports R.id.submit.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.info;
      BLScrollView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ActExtractImgBinding((ConstraintLayout) rootView, action, info, pic, submit, txt);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
