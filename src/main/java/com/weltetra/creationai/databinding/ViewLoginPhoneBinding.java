/*
 * Binds the view_login_phone layout to typed fields: a BLConstraintLayout root, a plain TextView
 * for cancel and a SuperTextView for phone login. Callers inflate through either inflate overload
 * or pass an existing root to bind; the binding is built only once both children are found, so its
 * fields are never null.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;

public final class ViewLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final SuperTextView phoneLogin;

  private ViewLoginPhoneBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull SuperTextView phoneLogin) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.phoneLogin = phoneLogin;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and calling addView afterwards means the parent's layout params
   * apply either way; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ViewLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancel is looked up before phone_login and the id variable records whichever lookup failed,
    // so a layout missing both views reports cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.phone_login;
      SuperTextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      return new ViewLoginPhoneBinding((BLConstraintLayout) rootView, cancel, phoneLogin);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
