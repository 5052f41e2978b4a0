/*
 * Wraps the page_results_vod layout so callers get its root and four child views as typed fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or hands an already inflated root to bind. bind resolves each
 * child once and builds the object only when all four are found, so the fields are set once and
 * are never null afterwards.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.NestedScrollableHost;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PageResultsVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost host;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView save;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private PageResultsVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost host, @NonNull MagicIndicator indicator,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView save) {
    this.rootView = rootView;
    this.host = host;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
   * view by hand; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static PageResultsVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_results_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultsVodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a lookup fails and the block is left it still
    // holds the id that was missing; with host found but indicator absent, the exception names
    // indicator.
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of another type fails
      // here with a ClassCastException.
      return new PageResultsVodBinding((ConstraintLayout) rootView, host, indicator, recyclerView,
          save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
