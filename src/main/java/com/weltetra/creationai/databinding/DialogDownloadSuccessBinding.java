/*
 * Gives typed access to the four child views of the dialog_download_success layout under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves dismiss,
 * logo, open and txt in that order and builds the binding only when every one is present;
 * otherwise it throws with the name of the first missing ID.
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
import com.coorchice.library.SuperTextView;

@SuppressWarnings("all")
public final class DialogDownloadSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the four view fields are found beneath it.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView dismiss;

  @NonNull
  public final SuperTextView logo;

  @NonNull
  public final SuperTextView open;

  @NonNull
  public final TextView txt;

  private DialogDownloadSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView dismiss, @NonNull SuperTextView logo, @NonNull SuperTextView open,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.logo = logo;
    this.open = open;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is decided by attachToParent alone; parent must be
    // non-null when that flag is true.
    View root = inflater.inflate(R.layout.dialog_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadSuccessBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Any null lookup leaves the block with id naming the view that failed.
    missingId: {
      id = R.id.dismiss;
      SuperTextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.logo;
      SuperTextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.open;
      SuperTextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast means a root of any type other than ConstraintLayout fails here, after all four
      // lookups have passed.
      return new DialogDownloadSuccessBinding((ConstraintLayout) rootView, dismiss, logo, open, txt);
    }
    // For example, if only txt is missing, the three earlier lookups pass, id holds R.id.txt, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
