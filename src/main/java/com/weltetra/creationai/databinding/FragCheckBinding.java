/*
 * Holds typed references to the views of the frag_check layout, so callers can reach them without
 * their own view lookups. Both inflate overloads build the view tree from R.layout.frag_check and
 * pass its root to bind. bind looks up twelve required child views by id and either builds the
 * binding or throws if any one is absent. All references are final and set once in the private
 * constructor, so one binding always describes a single inflated tree, and inflating again yields
 * a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class FragCheckBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which returns it
   * already typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final BLConstraintLayout bottom;

  @NonNull
  public final SuperTextView file;

  @NonNull
  public final SuperTextView img;

  @NonNull
  public final BLTextView input;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView send;

  @NonNull
  public final SuperTextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView top;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final SuperTextView web;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found in
   * the same tree. The constructor only stores the references.
   */
  private FragCheckBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull BLConstraintLayout bottom, @NonNull SuperTextView file, @NonNull SuperTextView img,
      @NonNull BLTextView input, @NonNull RecyclerView recycler, @NonNull ImageView send,
      @NonNull SuperTextView text, @NonNull TextView title, @NonNull ImageView top,
      @NonNull ImageView vip, @NonNull SuperTextView web) {
    this.rootView = rootView;
    this.action = action;
    this.bottom = bottom;
    this.file = file;
    this.img = img;
    this.input = input;
    this.recycler = recycler;
    this.send = send;
    this.text = text;
    this.title = title;
    this.top = top;
    this.vip = vip;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   * The returned root is also left unattached.
   */
  @NonNull
  public static FragCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so a given parent only supplies the root's LayoutParams,
   * and attaching is done afterwards by addView. When attachToParent is true, parent must not be
   * null, or addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static FragCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in alphabetical order of its id name, writing the id into id
   * before every lookup. A failed lookup therefore leaves the missing view's id there, and the
   * first null breaks out of the missingId block to the throw below.
   */
  @NonNull
  public static FragCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so it never matches rootView itself.
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bottom;
      BLConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.file;
      SuperTextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.img;
      SuperTextView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.input;
      BLTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      SuperTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.web;
      SuperTextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragCheckBinding((ConstraintLayout) rootView, action, bottom, file, img, input,
          recycler, send, text, title, top, vip, web);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view. For example, if both file and web were absent, file is checked first and is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
