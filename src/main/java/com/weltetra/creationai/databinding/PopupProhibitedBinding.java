/*
 * Binds the popup_prohibited layout, whose root is a BLConstraintLayout, to typed fields for its
 * confirm and reset text views and its RecyclerView. Inflation runs through inflate into bind,
 * which looks up each child in a fixed order and returns a binding only when all three exist;
 * otherwise it throws an exception naming the first missing id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;

public final class PopupProhibitedBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SuperTextView reset;

  private PopupProhibitedBinding(@NonNull BLConstraintLayout rootView,
      @NonNull SuperTextView confirm, @NonNull RecyclerView recycler,
      @NonNull SuperTextView reset) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.recycler = recycler;
    this.reset = reset;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProhibitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps layout params from parent without attaching; the view is
   * added by hand afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PopupProhibitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_prohibited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProhibitedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order confirm, recycler, reset; if confirm and recycler are found but
    // reset is not, id still holds R.id.reset when the break reaches the throw.
    missingId: {
      id = R.id.confirm;
      SuperTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reset;
      SuperTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout, so binding a view whose root has another type
      // fails here.
      return new PopupProhibitedBinding((BLConstraintLayout) rootView, confirm, recycler, reset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
