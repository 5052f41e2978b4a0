/*
 * Binds the page_results_cover layout, a ConstraintLayout root with a pic image and a save
 * SuperTextView. inflate builds the tree and calls bind, which returns an instance only when both
 * children are found and otherwise throws naming the missing one.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

public final class PageResultsCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final SuperTextView save;

  /**
   * Reachable only from bind, after both lookups returned a view.
   */
  private PageResultsCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pic,
      @NonNull SuperTextView save) {
    this.rootView = rootView;
    this.pic = pic;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the new root; a true attachToParent then adds
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_results_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultsCoverBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // pic is looked up before save, so if both are missing the error names pic.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new PageResultsCoverBinding((ConstraintLayout) rootView, pic, save);
    }
    // Example: with pic present and save absent, id is R.id.save and the message ends with a name
    // like package:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
