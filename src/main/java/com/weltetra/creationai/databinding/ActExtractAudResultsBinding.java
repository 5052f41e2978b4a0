/*
 * Binds the views of the act_extract_aud_results layout to typed fields. The inflate overloads
 * inflate the layout, optionally add it to a parent and pass the root to bind. bind can also be
 * called on a tree inflated elsewhere. bind resolves seven child views by id in a fixed order and
 * builds the object only when all are present; otherwise it throws, naming the first missing id.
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

public final class ActExtractAudResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final BLScrollView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final TextView txt;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every view
   * has been found.
   */
  private ActExtractAudResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WActionBar action, @NonNull BLScrollView info, @NonNull TextView name,
      @NonNull ImageView pic, @NonNull ImageView play, @NonNull SuperTextView submit,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.action = action;
    this.info = info;
    this.name = name;
    this.pic = pic;
    this.play = play;
    this.submit = submit;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractAudResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout root cannot be generated against a
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractAudResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than parent;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.act_extract_aud_results, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractAudResultsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // Example: if both pic and txt are absent, the break happens at pic, so only R.id.pic is
    // reported and txt is never looked up.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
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

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException; it runs only after all seven lookups succeed.
      return new ActExtractAudResultsBinding((ConstraintLayout) rootView, action, info, name, pic,
          play, submit, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
