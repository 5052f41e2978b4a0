/*
 * Binds the page_prohibited_replace layout, whose ConstraintLayout root holds a point text view, a
 * RecyclerView, a sample text view and a submit SuperTextView. The inflate overloads finish in
 * bind, which resolves the four children in order and either returns a complete instance or throws
 * for the first id it cannot find.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

/**
 * The binding only exposes views; it does not set an adapter or layout manager on recycler.
 */
public final class PageProhibitedReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView point;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView sample;

  @NonNull
  public final SuperTextView submit;

  /**
   * Private, so a caller cannot build a binding with null or mismatched views.
   */
  private PageProhibitedReplaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView point,
      @NonNull RecyclerView recycler, @NonNull TextView sample, @NonNull SuperTextView submit) {
    this.rootView = rootView;
    this.point = point;
    this.recycler = recycler;
    this.sample = sample;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; attaching is handled by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_prohibited_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProhibitedReplaceBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // The assignment casts the found view to RecyclerView; another view type under this id
      // throws ClassCastException.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sample;
      TextView sample = ViewBindings.findChildViewById(rootView, id);
      if (sample == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all four lookups have succeeded.
      return new PageProhibitedReplaceBinding((ConstraintLayout) rootView, point, recycler, sample,
          submit);
    }
    // Example: if point and recycler are found but sample is not, id is R.id.sample and the
    // message names it as package:id/sample style text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
