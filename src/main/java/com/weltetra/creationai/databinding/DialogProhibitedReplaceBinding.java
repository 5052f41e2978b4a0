/*
 * Gives typed access to the dialog_prohibited_replace layout: a cancel text view, a
 * MagicIndicator, and a ViewPager2 under a BLConstraintLayout root. inflate creates the tree and
 * delegates to bind. bind checks cancel, indicator and viewPage in that order and either builds
 * the binding or throws a NullPointerException with the first missing ID's name.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.creationai.R;
import com.noober.background.view.BLConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("all")
public final class DialogProhibitedReplaceBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * MagicIndicator from the magicindicator library; this binding only locates it, and any link to
   * viewPage has to be set up by the caller.
   */
  @NonNull
  public final MagicIndicator indicator;

  /**
   * ViewPager2 bound from the ID viewPage; it needs an adapter from the caller before it shows
   * pages.
   */
  @NonNull
  public final ViewPager2 viewPage;

  private DialogProhibitedReplaceBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull MagicIndicator indicator, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.indicator = indicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no LayoutParams from its layout_ attributes
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the addView below attaches only when asked; that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_prohibited_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProhibitedReplaceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // A missing view breaks out with id still naming it, skipping the constructor.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      // All three views are present here; the cast requires a BLConstraintLayout root.
      return new DialogProhibitedReplaceBinding((BLConstraintLayout) rootView, cancel, indicator,
          viewPage);
    }
    // For example, if indicator is missing, id equals R.id.indicator, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
