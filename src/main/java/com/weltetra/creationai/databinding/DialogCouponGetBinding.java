/*
 * Binds the dialog_coupon_get layout's seven child views to typed fields: the bg, dismiss and get
 * ImageViews, a deals TextView, and three SuperTextViews named hours, min and sec. inflate builds
 * the tree and bind resolves each id in order before the private constructor stores the views. A
 * missing id stops bind with an exception naming that id, so every instance holds all seven views.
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
import com.coorchice.library.SuperTextView;

public final class DialogCouponGetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView deals;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView get;

  /**
   * hours, min and sec share one type and are told apart only by their ids, so each must be
   * updated through its own field.
   */
  @NonNull
  public final SuperTextView hours;

  @NonNull
  public final SuperTextView min;

  @NonNull
  public final SuperTextView sec;

  /**
   * hours, min and sec are adjacent parameters of the same type, and so are bg, dismiss and get
   * apart from deals. Swapping any two would compile, so the order must match the call in bind.
   */
  private DialogCouponGetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView deals, @NonNull ImageView dismiss, @NonNull ImageView get,
      @NonNull SuperTextView hours, @NonNull SuperTextView min, @NonNull SuperTextView sec) {
    this.rootView = rootView;
    this.bg = bg;
    this.deals = deals;
    this.dismiss = dismiss;
    this.get = get;
    this.hours = hours;
    this.min = min;
    this.sec = sec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupon_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponGetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A lookup that fails leaves its id in id and jumps to the throw below. Full success returns
    // from inside the block.
    missingId: {
      // The lookup order decides the error. If both bg and sec are missing, the message names bg
      // and sec is never looked up.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.deals;
      TextView deals = ViewBindings.findChildViewById(rootView, id);
      if (deals == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.get;
      ImageView get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.hours;
      SuperTextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.min;
      SuperTextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.sec;
      SuperTextView sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      // Runs only when all seven views were found. A root of another type fails at this cast with
      // a ClassCastException.
      return new DialogCouponGetBinding((ConstraintLayout) rootView, bg, deals, dismiss, get, hours,
          min, sec);
    }
    // Turns the failed id into its resource name, for example the entry for min, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
