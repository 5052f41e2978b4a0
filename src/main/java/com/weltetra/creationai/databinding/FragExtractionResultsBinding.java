/*
 * Binds the frag_extraction_results layout, a ConstraintLayout root with a MagicIndicator and a
 * ViewPager2 as children. inflate creates the tree from R.layout.frag_extraction_results and
 * delegates to bind. bind finds both views by id and stores them together, so the indicator and
 * the pager always come from the same inflated tree.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragExtractionResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPage;

  private FragExtractionResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragExtractionResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation. Attachment is a separate
   * addView step that needs a non-null parent.
   */
  @NonNull
  public static FragExtractionResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_extraction_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up indicator first and then viewPage. If both are missing, the exception names
   * indicator, because the break happens before id is changed.
   */
  @NonNull
  public static FragExtractionResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new FragExtractionResultsBinding((ConstraintLayout) rootView, indicator, viewPage);
    }
    // Runs only after a break out of missingId. getResourceName maps the failing int id back to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
