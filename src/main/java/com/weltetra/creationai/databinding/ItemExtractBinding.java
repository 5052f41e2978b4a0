/*
 * Wraps the item_extract layout, whose whole content is one SuperTextView, so the root and the bg
 * field are that same view. bind does no id lookups: it only checks for null and casts.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

public final class ItemExtractBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView bg;

  private ItemExtractBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs that would otherwise fail first. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SuperTextView. The same reference is then
    // passed twice, as root and as bg.
    SuperTextView bg = (SuperTextView) rootView;

    return new ItemExtractBinding((SuperTextView) rootView, bg);
  }
}
