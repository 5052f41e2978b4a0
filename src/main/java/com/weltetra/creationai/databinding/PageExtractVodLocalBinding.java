/*
 * Binds the page_extract_vod_local layout, whose ConstraintLayout root holds a single
 * SuperTextView input. Inflation goes through bind, which throws unless that one child is present.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

public final class PageExtractVodLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView input;

  private PageExtractVodLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExtractVodLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExtractVodLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.page_extract_vod_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExtractVodLocalBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the lookup, null check and throw happen
    // inline.
    int id = R.id.input;
    SuperTextView input = ViewBindings.findChildViewById(rootView, id);
    if (input == null) {
      // getResourceName turns the numeric id into a name of the form package:id/input for the
      // error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
    return new PageExtractVodLocalBinding((ConstraintLayout) rootView, input);
  }
}
