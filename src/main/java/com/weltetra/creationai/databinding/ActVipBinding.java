/*
 * Binds the act_vip layout's sixteen child views to typed public fields. These mix platform
 * widgets with RecyclerView, ViewPager2, MagicIndicator, WActionBar, StickyNestedScrollView and
 * SuperTextView. inflate builds the tree and passes the root to bind. bind finds each child by id
 * in a fixed order and passes them all to the private constructor. Each lookup's result is
 * assigned to a variable of its field's type, so the layout element behind every id must be that
 * type or a subclass. The first id that cannot be found ends bind with an exception naming that
 * id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.StickyNestedScrollView;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActVipBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final TextView agreement;

  /**
   * The field name follows the id as written, so the id checkBox stays checkBox, while snake_case
   * ids such as wx_check and zfb_check become wxCheck and zfbCheck.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * coupons and months are both RecyclerView and are told apart only by their ids, so each field
   * must be read through its own name.
   */
  @NonNull
  public final RecyclerView coupons;

  @NonNull
  public final ImageView described;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView months;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * wx and zfb are each paired with an ImageView, wxCheck and zfbCheck. All four are looked up
   * separately, so any one of them can be the view that bind reports as missing.
   */
  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final ImageView wxCheck;

  @NonNull
  public final LinearLayout zfb;

  @NonNull
  public final ImageView zfbCheck;

  /**
   * The seventeen parameters must stay in the same order as the call in bind. Several share a type
   * (two RecyclerViews, two LinearLayouts, three ImageViews, three TextViews), so swapping two of
   * them would still compile but store the wrong view in a field.
   */
  private ActVipBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull TextView agreement, @NonNull CheckBox checkBox, @NonNull RecyclerView coupons,
      @NonNull ImageView described, @NonNull MagicIndicator indicator, @NonNull RecyclerView months,
      @NonNull TextView note, @NonNull TextView price, @NonNull StickyNestedScrollView scrollView,
      @NonNull SuperTextView submit, @NonNull ViewPager2 viewPage, @NonNull LinearLayout wx,
      @NonNull ImageView wxCheck, @NonNull LinearLayout zfb, @NonNull ImageView zfbCheck) {
    this.rootView = rootView;
    this.action = action;
    this.agreement = agreement;
    this.checkBox = checkBox;
    this.coupons = coupons;
    this.described = described;
    this.indicator = indicator;
    this.months = months;
    this.note = note;
    this.price = price;
    this.scrollView = scrollView;
    this.submit = submit;
    this.viewPage = viewPage;
    this.wx = wx;
    this.wxCheck = wxCheck;
    this.zfb = zfb;
    this.zfbCheck = zfbCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch below never runs and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the inflated root itself, whether or not it was attached.
    View root = inflater.inflate(R.layout.act_vip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A failed check breaks to the throw below with id still set. A full pass returns from inside
    // the block.
    missingId: {
      // The order of these lookups decides which id is reported. If action and zfb are both
      // missing, only action is named.
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.coupons;
      RecyclerView coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.described;
      ImageView described = ViewBindings.findChildViewById(rootView, id);
      if (described == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.months;
      RecyclerView months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.scrollView;
      StickyNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wx_check;
      ImageView wxCheck = ViewBindings.findChildViewById(rootView, id);
      if (wxCheck == null) {
        break missingId;
      }

      id = R.id.zfb;
      LinearLayout zfb = ViewBindings.findChildViewById(rootView, id);
      if (zfb == null) {
        break missingId;
      }

      id = R.id.zfb_check;
      ImageView zfbCheck = ViewBindings.findChildViewById(rootView, id);
      if (zfbCheck == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A wrong root type therefore shows
      // up as a ClassCastException here, not as the missing-view message.
      return new ActVipBinding((ConstraintLayout) rootView, action, agreement, checkBox, coupons,
          described, indicator, months, note, price, scrollView, submit, viewPage, wx, wxCheck, zfb,
          zfbCheck);
    }
    // Resolves the id of the failed lookup to its resource name, so the message names the entry,
    // for example the one for wx_check, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
