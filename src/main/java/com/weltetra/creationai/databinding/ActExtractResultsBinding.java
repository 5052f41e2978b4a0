/*
 * Binds the act_extract_results layout to four typed view fields: action, info, submit and txt.
 * Creation always passes through bind, either directly or via inflate, which inflates the layout
 * first. bind checks the views one at a time and either returns a complete binding or throws for
 * the first absent id.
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
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLScrollView;

public final class ActExtractResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final BLScrollView info;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final TextView txt;

  private ActExtractResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WActionBar action, @NonNull BLScrollView info, @NonNull SuperTextView submit,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.action = action;
    this.info = info;
    this.submit = submit;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_extract_results, parent, false);
    // Attaching happens here rather than inside inflate, so bind receives the inflated root and
    // not parent. When attachToParent is true, parent has to be non-null because addView is
    // invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractResultsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // If only txt is missing, action, info and submit are found first and the exception then names
    // txt.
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

      // The root is cast to ConstraintLayout here; a layout whose root is another view type throws
      // ClassCastException at this point.
      return new ActExtractResultsBinding((ConstraintLayout) rootView, action, info, submit, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
