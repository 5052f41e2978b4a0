/*
 * Holds typed handles to the check image and the info and type text views inside the
 * item_vip_coupon layout, whose root is a BLConstraintLayout. Callers either inflate the layout
 * through one of the inflate overloads, which always end in bind, or call bind directly on a root
 * they already inflated. bind resolves each child by resource id and builds an instance only when
 * all three are found, so every public field holds a non-null view.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemVipCouponBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView type;

  /**
   * Private, so the only way to get an instance is through bind after every child lookup has
   * succeeded.
   */
  private ItemVipCouponBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView check,
      @NonNull TextView info, @NonNull TextView type) {
    this.rootView = rootView;
    this.check = check;
    this.info = info;
    this.type = type;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here; attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCouponBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a BLConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemVipCouponBinding((BLConstraintLayout) rootView, check, info, type);
    }
    // Example: if check is found but info is not, id still equals R.id.info, so the message names
    // a resource of the form package:id/info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
