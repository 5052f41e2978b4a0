/*
 * Binds the act_prohibited_word layout to five typed child views, action, coupons, indicator, time
 * and viewPage, with the root held as a SmallVideo. inflate creates the tree and passes its root
 * to bind. bind looks up the children by id in that order and builds the binding only if all
 * exist. The first missing id stops the lookups and is reported in a NullPointerException, and a
 * root that is not a SmallVideo fails at the cast.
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
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.SmallVideo;
import com.weltetra.mylib.widget.WActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActProhibitedWordBinding implements ViewBinding {
  /**
   * The root is stored as SmallVideo, so getRoot returns that type directly.
   */
  @NonNull
  private final SmallVideo rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ConstraintLayout coupons;

  /**
   * indicator and viewPage are held as separate references; this class does not connect them.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewPager2 viewPage;

  private ActProhibitedWordBinding(@NonNull SmallVideo rootView, @NonNull WActionBar action,
      @NonNull ConstraintLayout coupons, @NonNull MagicIndicator indicator, @NonNull TextView time,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.action = action;
    this.coupons = coupons;
    this.indicator = indicator;
    this.time = time;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public SmallVideo getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProhibitedWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProhibitedWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so inflate returns the layout root that bind expects, even when
    // parent is given.
    View root = inflater.inflate(R.layout.act_prohibited_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProhibitedWordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // Example: with time absent, action, coupons and indicator are found and the exception names
    // time, leaving viewPage unchecked.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.coupons;
      ConstraintLayout coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActProhibitedWordBinding((SmallVideo) rootView, action, coupons, indicator, time,
          viewPage);
    }
    // id keeps the value of the lookup that failed, so the name matches the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
