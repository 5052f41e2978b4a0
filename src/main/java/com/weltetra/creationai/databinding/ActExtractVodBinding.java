/*
 * Exposes the two views of the act_extract_vod layout, action and viewPage, through a binding
 * built by bind. inflate is the entry point that inflates the layout first. If either view cannot
 * be found, bind throws a NullPointerException naming the first missing id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;

public final class ActExtractVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ViewPager2 viewPage;

  private ActExtractVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull WActionBar action, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.action = action;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent afterwards, so bind is always given
    // the layout root.
    View root = inflater.inflate(R.layout.act_extract_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractVodBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // action is checked before viewPage, so if both are absent only action is named in the
    // exception.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActExtractVodBinding((ConstraintLayout) rootView, action, viewPage);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
