/*
 * Gives typed access to the views of the dialog_coupon_retain layout. Either inflate method builds
 * the view tree and passes it to bind. bind looks up each required child by ID and returns a
 * binding holding all eight views, or throws naming the first ID it could not find. The fields are
 * final and set once by the private constructor, so each instance refers to one view tree, whose
 * root getRoot returns.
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

@SuppressWarnings("all")
public final class DialogCouponRetainBinding implements ViewBinding {
  /**
   * Root of the bound tree; every public field below is a descendant of it located by bind.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final SuperTextView hours;

  @NonNull
  public final SuperTextView min;

  @NonNull
  public final SuperTextView open;

  @NonNull
  public final SuperTextView sec;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private DialogCouponRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView dismiss, @NonNull SuperTextView hours, @NonNull SuperTextView min,
      @NonNull SuperTextView open, @NonNull SuperTextView sec, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bg = bg;
    this.dismiss = dismiss;
    this.hours = hours;
    this.min = min;
    this.open = open;
    this.sec = sec;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build LayoutParams from,
    // so the caller sizes the view when it attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies LayoutParams and the
    // view is added by hand below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_coupon_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRetainBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Lookups run in a fixed order, and the first null breaks out, so later IDs are never checked
    // once one is missing.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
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

      id = R.id.open;
      SuperTextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.sec;
      SuperTextView sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogCouponRetainBinding((ConstraintLayout) rootView, bg, dismiss, hours, min,
          open, sec, textView, textView2);
    }
    // Reached only by a break, with id still set to the failed lookup. For example, if hours is
    // absent, bg and dismiss were found, id equals R.id.hours, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
