/*
 * Turns the act_splash layout into a holder with one typed public field for each of its thirteen
 * child views. inflate builds the view tree and passes its root to bind. bind looks up each child
 * by id in a fixed order and hands all of them to the private constructor, so every instance has
 * all fields set and none change afterwards. If a lookup finds nothing, bind throws at once and
 * names that id, so a layout edit that drops one of these views fails inside bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;

public final class ActSplashBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  /**
   * A ConstraintLayout Group, so a visibility set on this field applies to each view the group
   * references, not to one view.
   */
  @NonNull
  public final Group buyInfo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SuperTextView discount;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View next;

  @NonNull
  public final Group nextInfo;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView original;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final SuperTextView sell;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private ActSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement,
      @NonNull Group buyInfo, @NonNull ImageView close, @NonNull SuperTextView discount,
      @NonNull View next, @NonNull Group nextInfo, @NonNull TextView note,
      @NonNull TextView original, @NonNull TextView price, @NonNull TextView privacy,
      @NonNull SuperTextView sell, @NonNull SuperTextView submit, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.buyInfo = buyInfo;
    this.close = close;
    this.discount = discount;
    this.next = next;
    this.nextInfo = nextInfo;
    this.note = note;
    this.original = original;
    this.price = price;
    this.privacy = privacy;
    this.sell = sell;
    this.submit = submit;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params from and the
   * root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView would otherwise
   * throw.
   */
  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view yet. The add happens below only when it is asked for, so bind sees
    // the same tree in both cases.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id still holding the
    // missing view's id. A pass that finds every view returns from inside the block and never
    // reaches the throw.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first. For example, with both close and price gone, the message names close.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.buy_info;
      Group buyInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyInfo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount;
      SuperTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_info;
      Group nextInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextInfo == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sell;
      SuperTextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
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

      // The cast runs only after all thirteen lookups pass. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException rather than with the missing-view message.
      return new ActSplashBinding((ConstraintLayout) rootView, agreement, buyInfo, close, discount,
          next, nextInfo, note, original, price, privacy, sell, submit, viewPage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // something like id/close with its package instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
