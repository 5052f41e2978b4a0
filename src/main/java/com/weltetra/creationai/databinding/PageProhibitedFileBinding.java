/*
 * Binds the page_prohibited_file layout: six SuperTextViews, an image and a text view under a
 * ConstraintLayout root. The inflate overloads build the tree without attaching, optionally add it
 * to the parent, then call bind. bind resolves the eight children in declaration order and returns
 * a fully populated instance, or throws a NullPointerException naming the first id it could not
 * find. Because the constructor is private, callers only ever see instances whose every field is
 * non-null.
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

/**
 * Field names mirror the layout ids, with snake case turned into camel case where an id has one.
 */
public final class PageProhibitedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView check;

  @NonNull
  public final SuperTextView clear;

  @NonNull
  public final SuperTextView file;

  @NonNull
  public final SuperTextView industry;

  @NonNull
  public final SuperTextView input;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final SuperTextView platform;

  @NonNull
  public final TextView point;

  /**
   * Argument order matches the lookup order in bind, so adding a view means keeping both lists and
   * the field set in step.
   */
  private PageProhibitedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView check, @NonNull SuperTextView clear, @NonNull SuperTextView file,
      @NonNull SuperTextView industry, @NonNull SuperTextView input, @NonNull ImageView pic,
      @NonNull SuperTextView platform, @NonNull TextView point) {
    this.rootView = rootView;
    this.check = check;
    this.clear = clear;
    this.file = file;
    this.industry = industry;
    this.input = input;
    this.pic = pic;
    this.platform = platform;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProhibitedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProhibitedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached; attachToParent true
    // relies on parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.page_prohibited_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProhibitedFileBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // The checks run check, clear, file, industry, input, pic, platform, point; a missing view
    // stops the block at once and later ids are not looked up.
    missingId: {
      id = R.id.check;
      SuperTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.clear;
      SuperTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.file;
      SuperTextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.industry;
      SuperTextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.input;
      SuperTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // pic is the only ImageView in this binding; a view of another type under this id throws
      // ClassCastException at the assignment.
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.platform;
      SuperTextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      // point is a plain TextView, unlike the SuperTextViews before it, so a SuperTextView here
      // would still assign, since SuperTextView is itself used wherever a TextView-typed slot is
      // not required.
      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view; the root must also be a
      // ConstraintLayout for the cast.
      return new PageProhibitedFileBinding((ConstraintLayout) rootView, check, clear, file,
          industry, input, pic, platform, point);
    }
    // Example: if file is absent, id is R.id.file at this point and the message reads Missing
    // required view with ID: followed by a name like package:id/file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
