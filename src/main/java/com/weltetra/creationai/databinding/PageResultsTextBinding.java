/*
 * Binds the page_results_text layout, a ConstraintLayout root with a save SuperTextView and a txt
 * text view. Both inflate overloads end in bind, which returns an instance only when both children
 * are found and otherwise throws naming the first missing one.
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

public final class PageResultsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView save;

  @NonNull
  public final TextView txt;

  /**
   * Private, so instances exist only after bind has confirmed both views.
   */
  private PageResultsTextBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView save,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.save = save;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_results_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultsTextBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // save is checked before txt, so when both are missing the reported id is save.
    missingId: {
      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new PageResultsTextBinding((ConstraintLayout) rootView, save, txt);
    }
    // Example: with save found and txt missing, id equals R.id.txt and the message reads Missing
    // required view with ID: followed by a name like package:id/txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
