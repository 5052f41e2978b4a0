/*
 * Binds the item_prohibited_replace layout, a ConstraintLayout root with two BLEditText fields,
 * old_txt and new_txt, and two TextViews, replace and title. inflate builds the tree from
 * R.layout.item_prohibited_replace and passes it to bind. bind resolves all four children by id
 * and throws a NullPointerException naming the first one absent, so a returned binding always has
 * every field set.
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

import com.weltetra.creationai.R;
import com.noober.background.view.BLEditText;

public final class ItemProhibitedReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText newTxt;

  @NonNull
  public final BLEditText oldTxt;

  @NonNull
  public final TextView replace;

  @NonNull
  public final TextView title;

  private ItemProhibitedReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText newTxt, @NonNull BLEditText oldTxt, @NonNull TextView replace,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.newTxt = newTxt;
    this.oldTxt = oldTxt;
    this.replace = replace;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets LayoutParams from that parent but is
   * left for the caller to add. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ItemProhibitedReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prohibited_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks new_txt, old_txt, replace and title in that order. For example, a layout with old_txt
   * and title both missing fails on old_txt, and that is the name reported.
   */
  @NonNull
  public static ItemProhibitedReplaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.new_txt;
      BLEditText newTxt = ViewBindings.findChildViewById(rootView, id);
      if (newTxt == null) {
        break missingId;
      }

      id = R.id.old_txt;
      BLEditText oldTxt = ViewBindings.findChildViewById(rootView, id);
      if (oldTxt == null) {
        break missingId;
      }

      id = R.id.replace;
      TextView replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemProhibitedReplaceBinding((ConstraintLayout) rootView, newTxt, oldTxt, replace,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
