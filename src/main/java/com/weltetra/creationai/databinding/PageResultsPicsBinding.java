/*
 * Binds the page_results_pics layout: a NestedScrollableHost, a MagicIndicator, a save
 * SuperTextView and a ViewPager2 under a ConstraintLayout root. The inflate overloads inflate
 * without attaching, optionally add the root to parent, and then call bind. bind resolves the four
 * children in order and either returns an instance whose fields are all non-null or throws with
 * the first missing id.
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
import com.weltetra.mylib.widget.NestedScrollableHost;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds views only; wiring the pager to the indicator or giving it an adapter is not done here.
 */
public final class PageResultsPicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost host;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final SuperTextView save;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Argument order matches the order in which bind finds the views.
   */
  private PageResultsPicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost host, @NonNull MagicIndicator indicator,
      @NonNull SuperTextView save, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.host = host;
    this.indicator = indicator;
    this.save = save;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; adding the view happens below, which requires
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_results_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultsPicsBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      // Lookups run host, indicator, save, viewPage, and the block stops at the first null.
      id = R.id.host;
      NestedScrollableHost host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // This id is camel case in the layout, so the field name matches it without conversion.
      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Returned only after all four children exist; the root is cast to ConstraintLayout.
      return new PageResultsPicsBinding((ConstraintLayout) rootView, host, indicator, save,
          viewPage);
    }
    // Example: if host, indicator and save are found but viewPage is not, id is R.id.viewPage and
    // the message ends with a package:id/viewPage style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
