/*
 * Gives typed access to the three child views of the dialog_allow_login layout: an allow
 * SuperTextView, a dismiss ImageView and a txt TextView. inflate builds the tree, bind resolves
 * the three ids in that order, and the private constructor stores them. A missing id makes bind
 * throw with that id's resource name.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;

public final class DialogAllowLoginBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final SuperTextView allow;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final TextView txt;

  /**
   * Reached only through bind, so every argument has already been checked against null.
   */
  private DialogAllowLoginBinding(@NonNull BLConstraintLayout rootView,
      @NonNull SuperTextView allow, @NonNull ImageView dismiss, @NonNull TextView txt) {
    this.rootView = rootView;
    this.allow = allow;
    this.dismiss = dismiss;
    this.txt = txt;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not applied when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root as the view handed to bind. The add below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_allow_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With allow and txt both missing, the break happens at allow, so allow is the id named in the
    // exception.
    missingId: {
      id = R.id.allow;
      SuperTextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass, so a wrong root type fails here and
      // not in the missing-view path.
      return new DialogAllowLoginBinding((BLConstraintLayout) rootView, allow, dismiss, txt);
    }
    // Converts the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
