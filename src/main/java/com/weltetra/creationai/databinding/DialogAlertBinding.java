/*
 * Binds the dialog_alert layout to typed fields: a title, a message inside a ScrollView, and
 * cancel and confirm SuperTextViews. inflate produces the tree and bind resolves each of the five
 * ids in order before calling the private constructor. If an id is missing, bind stops there and
 * throws with its resource name. The root type here is BLConstraintLayout rather than a plain
 * ConstraintLayout.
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

public final class DialogAlertBinding implements ViewBinding {
  /**
   * bind casts the root to BLConstraintLayout, so a layout whose top element is a plain
   * ConstraintLayout would fail that cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final SuperTextView cancel;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final TextView message;

  /**
   * The ScrollView that holds the text is bound separately from the message TextView, and both ids
   * must be present for bind to succeed.
   */
  @NonNull
  public final ScrollView messageRoot;

  @NonNull
  public final TextView title;

  /**
   * cancel and confirm share a type, so their argument positions must match the call in bind, or
   * each field would hold the other button.
   */
  private DialogAlertBinding(@NonNull BLConstraintLayout rootView, @NonNull SuperTextView cancel,
      @NonNull SuperTextView confirm, @NonNull TextView message, @NonNull ScrollView messageRoot,
      @NonNull TextView title) {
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups go cancel, confirm, message, message_root, title. The first one that fails sets the
    // id reported below.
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

      // Runs only when all five views were found. The BLConstraintLayout cast can still throw if
      // the root is of another type.
      return new DialogAlertBinding((BLConstraintLayout) rootView, cancel, confirm, message,
          messageRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
