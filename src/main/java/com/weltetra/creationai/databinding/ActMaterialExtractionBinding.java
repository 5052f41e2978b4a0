/*
 * Binds the act_material_extraction layout to six views: action, clear, content, extract, input
 * and paste, typed as WActionBar, TextView, FrameLayout, SuperTextView, EditText and TextView.
 * inflate builds the tree and passes its root to bind, and bind may also be called on a tree
 * inflated elsewhere. bind resolves the views one after another by id and constructs the binding
 * only if none is missing. The first missing view ends the lookups with a NullPointerException
 * naming its id.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;

public final class ActMaterialExtractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final TextView clear;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final SuperTextView extract;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView paste;

  private ActMaterialExtractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull WActionBar action, @NonNull TextView clear, @NonNull FrameLayout content,
      @NonNull SuperTextView extract, @NonNull EditText input, @NonNull TextView paste) {
    this.rootView = rootView;
    this.action = action;
    this.clear = clear;
    this.content = content;
    this.extract = extract;
    this.input = input;
    this.paste = paste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMaterialExtractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false, leaving the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMaterialExtractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_material_extraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMaterialExtractionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // Order is action, clear, content, extract, input, paste; with content and paste both missing,
    // the exception names content.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.extract;
      SuperTextView extract = ViewBindings.findChildViewById(rootView, id);
      if (extract == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      return new ActMaterialExtractionBinding((ConstraintLayout) rootView, action, clear, content,
          extract, input, paste);
    }
    // When the block is broken out of, id equals the id of the failing lookup, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
