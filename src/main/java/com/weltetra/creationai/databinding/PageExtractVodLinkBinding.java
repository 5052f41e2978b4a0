/*
 * Binds the page_extract_vod_link layout, which has a clear text view, an extract SuperTextView, a
 * BLEditText input and a paste text view under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind looks up the four children in order and returns an instance only when none are
 * missing; otherwise it throws with the name of the first missing id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLEditText;

public final class PageExtractVodLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final SuperTextView extract;

  @NonNull
  public final BLEditText input;

  @NonNull
  public final TextView paste;

  /**
   * Private, so every instance comes from bind and all four fields are non-null.
   */
  private PageExtractVodLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear,
      @NonNull SuperTextView extract, @NonNull BLEditText input, @NonNull TextView paste) {
    this.rootView = rootView;
    this.clear = clear;
    this.extract = extract;
    this.input = input;
    this.paste = paste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExtractVodLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExtractVodLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; a true attachToParent then adds it through
    // addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_extract_vod_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExtractVodLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.extract;
      SuperTextView extract = ViewBindings.findChildViewById(rootView, id);
      if (extract == null) {
        break missingId;
      }

      id = R.id.input;
      // The assignment casts the found view to BLEditText, so a different view type under
      // R.id.input throws ClassCastException rather than returning null.
      BLEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here even when all
      // children were found.
      return new PageExtractVodLinkBinding((ConstraintLayout) rootView, clear, extract, input,
          paste);
    }
    // Example: if clear and extract exist but input is absent, id is R.id.input and
    // getResourceName turns it into a package:id/input style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
