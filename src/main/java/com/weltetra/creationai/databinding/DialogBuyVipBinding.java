/*
 * Binds the dialog_buy_vip layout's nine child views to typed fields. These include a months
 * RecyclerView, a check CheckBox, a submit SuperTextView, and the wx and zfb LinearLayouts with
 * their wxCheck and zfbCheck ImageViews. inflate builds the tree and passes the root to bind. bind
 * looks up each id in order and hands the results to the private constructor. The first lookup
 * that returns nothing stops bind and throws a NullPointerException naming that id. cancel is a
 * plain TextView here, unlike the SuperTextView of the same name in the alert dialog.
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

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

public final class DialogBuyVipBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ConstraintLayout, so the dialog layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final RecyclerView months;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final LinearLayout wx;

  /**
   * The field name comes from the id wx_check, with the underscore dropped and the next letter
   * capitalised; zfbCheck comes from zfb_check in the same way.
   */
  @NonNull
  public final ImageView wxCheck;

  @NonNull
  public final TextView xy;

  @NonNull
  public final LinearLayout zfb;

  @NonNull
  public final ImageView zfbCheck;

  /**
   * The parameter order has to match the call in bind. wx and zfb are both LinearLayout and
   * wxCheck and zfbCheck are both ImageView, so swapping either pair would compile but bind the
   * wrong views.
   */
  private DialogBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CheckBox check, @NonNull RecyclerView months, @NonNull SuperTextView submit,
      @NonNull LinearLayout wx, @NonNull ImageView wxCheck, @NonNull TextView xy,
      @NonNull LinearLayout zfb, @NonNull ImageView zfbCheck) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.months = months;
    this.submit = submit;
    this.wx = wx;
    this.wxCheck = wxCheck;
    this.xy = xy;
    this.zfb = zfb;
    this.zfbCheck = zfbCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the unattached root is returned for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // On a failed lookup, control breaks out with id still set to that view's id. A successful
    // pass returns from inside the block.
    missingId: {
      // The order here sets which id is reported. If cancel and xy are both absent, the message
      // names cancel.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.months;
      RecyclerView months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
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

      // xy is looked up like every other id and is required. Its absence stops bind before zfb and
      // zfbCheck are checked.
      id = R.id.xy;
      TextView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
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

      // The root is cast only after all nine lookups succeed, so a wrong root type raises a
      // ClassCastException here instead of the missing-view message.
      return new DialogBuyVipBinding((ConstraintLayout) rootView, cancel, check, months, submit, wx,
          wxCheck, xy, zfb, zfbCheck);
    }
    // getResourceName gives the readable package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
