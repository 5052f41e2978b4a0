/*
 * Binds the item_vip_month layout: a ConstraintLayout root holding background, border, note,
 * original price, animated price, state and title views. The inflate overloads build the view tree
 * and then delegate to bind, which is also the entry point for an already inflated root. bind
 * resolves seven children in a fixed order and either returns a fully populated instance or throws
 * on the first one it cannot find. No state is shared between instances; each binding only holds
 * the views of its own root.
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
import com.weltetra.creationai.widget.NumberRollingView;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLView;

public final class ItemVipMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView bg;

  @NonNull
  public final BLView border;

  @NonNull
  public final SuperTextView note;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final NumberRollingView price;

  @NonNull
  public final SuperTextView state;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ItemVipMonthBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView bg,
      @NonNull BLView border, @NonNull SuperTextView note, @NonNull TextView originalPrice,
      @NonNull NumberRollingView price, @NonNull SuperTextView state, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.border = border;
    this.note = note;
    this.originalPrice = originalPrice;
    this.price = price;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until whoever adds
    // it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional attach is done explicitly so
    // bind always runs on the freshly inflated root.
    View root = inflater.inflate(R.layout.item_vip_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMonthBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // Lookups run in the order bg, border, note, original_price, price, state, title, and the
    // first null stops the search, so only that one id is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.bg;
      SuperTextView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.border;
      BLView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.note;
      SuperTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      // The lookup is generic and its result type comes from the variable, so a view with this id
      // that is not a NumberRollingView causes a ClassCastException at this assignment.
      NumberRollingView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.state;
      SuperTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemVipMonthBinding((ConstraintLayout) rootView, bg, border, note, originalPrice,
          price, state, title);
    }
    // Example: with bg, border and note present but original_price absent, id is
    // R.id.original_price here and the thrown message ends with a name like
    // package:id/original_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
