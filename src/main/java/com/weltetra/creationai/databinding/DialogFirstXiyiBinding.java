/*
 * Gives typed access to the dialog_first_xiyi layout, whose root is a BLConstraintLayout holding
 * cancel, confirm, a title, and a message inside a ScrollView. inflate creates the view tree and
 * hands it to bind. bind checks the five IDs in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first absent one. Callers use getRoot for the whole
 * tree and the fields for individual views.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;

@SuppressWarnings("all")
public final class DialogFirstXiyiBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so bind's cast needs the layout root to be exactly that type or a
   * subclass of it.
   */
  private final BLConstraintLayout rootView;

  @NonNull
  public final SuperTextView cancel;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final TextView message;

  /**
   * ScrollView wrapping message; both are looked up separately, so each must carry its own ID in
   * the layout.
   */
  @NonNull
  public final ScrollView messageRoot;

  @NonNull
  public final TextView title;

  private DialogFirstXiyiBinding(@NonNull BLConstraintLayout rootView,
      @NonNull SuperTextView cancel, @NonNull SuperTextView confirm, @NonNull TextView message,
      @NonNull ScrollView messageRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.messageRoot = messageRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips LayoutParams generation for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching happens below via addView only when attachToParent
    // is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_xiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstXiyiBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error path with id set.
    missingId: {
      id = R.id.cancel;
      SuperTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      SuperTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_root;
      ScrollView messageRoot = ViewBindings.findChildViewById(rootView, id);
      if (messageRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all five views are found, and casts rootView, which throws if the root is
      // another type.
      return new DialogFirstXiyiBinding((BLConstraintLayout) rootView, cancel, confirm, message,
          messageRoot, title);
    }
    // getResourceName turns the failing int ID into a readable name; for example, a missing
    // message_root gives a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
