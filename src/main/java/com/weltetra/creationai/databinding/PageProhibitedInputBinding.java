/*
 * Binds the page_prohibited_input layout: an editable input with a BLView background, paste and
 * clear text views, and check, industry, platform and point views, under a ConstraintLayout root.
 * Each inflate overload inflates without attaching, optionally adds the view to parent, then hands
 * the root to bind. bind looks the eight children up in a fixed order and either returns an
 * instance with every field set or throws naming the first missing id. Instances share nothing;
 * each wraps the views of the one root it was built from.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLView;

/**
 * Fields are public final, so callers read views directly and cannot swap them after binding.
 */
public final class PageProhibitedInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView check;

  @NonNull
  public final TextView clear;

  @NonNull
  public final SuperTextView industry;

  @NonNull
  public final EditText input;

  @NonNull
  public final BLView inputBg;

  @NonNull
  public final TextView paste;

  @NonNull
  public final SuperTextView platform;

  @NonNull
  public final TextView point;

  /**
   * Only bind calls this, and it passes views already confirmed to be non-null.
   */
  private PageProhibitedInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView check, @NonNull TextView clear, @NonNull SuperTextView industry,
      @NonNull EditText input, @NonNull BLView inputBg, @NonNull TextView paste,
      @NonNull SuperTextView platform, @NonNull TextView point) {
    this.rootView = rootView;
    this.check = check;
    this.clear = clear;
    this.industry = industry;
    this.input = input;
    this.inputBg = inputBg;
    this.paste = paste;
    this.platform = platform;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProhibitedInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProhibitedInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while bind still receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.page_prohibited_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProhibitedInputBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // Order is check, clear, industry, input, input_bg, paste, platform, point; only the first
    // missing id is reported.
    missingId: {
      id = R.id.check;
      SuperTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.industry;
      SuperTextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.input;
      // input is typed as an EditText, and the assignment casts whatever view carries this id to
      // that type.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The id input_bg maps to the field inputBg; both have to be renamed together with the
      // layout.
      id = R.id.input_bg;
      BLView inputBg = ViewBindings.findChildViewById(rootView, id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.platform;
      SuperTextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // Returned only when all eight views exist; the root must be a ConstraintLayout for this
      // cast.
      return new PageProhibitedInputBinding((ConstraintLayout) rootView, check, clear, industry,
          input, inputBg, paste, platform, point);
    }
    // Example: with check, clear and industry found but input missing, id holds R.id.input and the
    // thrown message ends with a package:id/input style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
