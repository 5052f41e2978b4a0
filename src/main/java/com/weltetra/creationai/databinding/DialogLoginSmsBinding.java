/*
 * Gives typed access to the dialog_login_sms layout: two BLEditText inputs (phone and code), the
 * getCode and login controls, check, xy, and cancel under a BLConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind resolves the seven IDs in a fixed order and returns
 * a binding only if all exist; otherwise it throws, naming the first missing ID. A returned
 * binding therefore never holds a null field.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

@SuppressWarnings("all")
public final class DialogLoginSmsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; each of the seven fields lies beneath it.
   */
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox check;

  /**
   * BLEditText, so entered text is read from this field; the layout's code ID maps to it.
   */
  @NonNull
  public final BLEditText code;

  /**
   * Field name converted from the layout ID get_code; bind looks it up as R.id.get_code.
   */
  @NonNull
  public final TextView getCode;

  @NonNull
  public final SuperTextView login;

  @NonNull
  public final BLEditText phone;

  @NonNull
  public final TextView xy;

  private DialogLoginSmsBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CheckBox check, @NonNull BLEditText code, @NonNull TextView getCode,
      @NonNull SuperTextView login, @NonNull BLEditText phone, @NonNull TextView xy) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.code = code;
    this.getCode = getCode;
    this.login = login;
    this.phone = phone;
    this.xy = xy;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSmsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Each failed lookup breaks here with id left at the view that was not found.
    missingId: {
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

      id = R.id.code;
      BLEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.login;
      SuperTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phone;
      BLEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      // Reached only with all seven views present; the cast requires a BLConstraintLayout root.
      return new DialogLoginSmsBinding((BLConstraintLayout) rootView, cancel, check, code, getCode,
          login, phone, xy);
    }
    // For example, if get_code is absent, cancel, check and code were found, id equals
    // R.id.get_code, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
