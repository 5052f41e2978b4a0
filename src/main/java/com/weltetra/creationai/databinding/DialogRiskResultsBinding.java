/*
 * Gives typed access to the ten child views of the dialog_risk_results layout under a
 * BLConstraintLayout root. These are text views for title, explain and replacePoint, an old-text
 * BLTextView, a new-text BLEditText, the delete, replace and type controls, cancel, and a
 * ConstraintLayout Group. inflate creates the tree and passes it to bind. bind resolves every ID
 * in declaration order and returns a binding only when all ten exist; otherwise it throws, naming
 * the first ID that is absent. Fields are final and set once, so one instance always describes one
 * view tree.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.coorchice.library.SuperTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

@SuppressWarnings("all")
public final class DialogRiskResultsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast requires the layout root to be a BLConstraintLayout.
   */
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final SuperTextView delete;

  @NonNull
  public final TextView explain;

  /**
   * Editable BLEditText from the new_txt ID, paired in the layout with the read-only oldTxt below.
   */
  @NonNull
  public final BLEditText newTxt;

  @NonNull
  public final BLTextView oldTxt;

  @NonNull
  public final SuperTextView replace;

  /**
   * A ConstraintLayout Group is a helper that draws nothing; setting its visibility changes the
   * visibility of every view it references, so callers toggle that set of views through this one
   * field.
   */
  @NonNull
  public final Group replaceGroup;

  /**
   * Field name converted from the layout ID replace_point; bind looks it up as R.id.replace_point.
   */
  @NonNull
  public final TextView replacePoint;

  @NonNull
  public final TextView title;

  @NonNull
  public final SuperTextView type;

  private DialogRiskResultsBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull SuperTextView delete, @NonNull TextView explain, @NonNull BLEditText newTxt,
      @NonNull BLTextView oldTxt, @NonNull SuperTextView replace, @NonNull Group replaceGroup,
      @NonNull TextView replacePoint, @NonNull TextView title, @NonNull SuperTextView type) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.explain = explain;
    this.newTxt = newTxt;
    this.oldTxt = oldTxt;
    this.replace = replace;
    this.replaceGroup = replaceGroup;
    this.replacePoint = replacePoint;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent here only supplies LayoutParams, and the addView below
    // performs the attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_risk_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskResultsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Ten lookups in fixed order; the first null exits this block with id still set to that view's
    // ID.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      SuperTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.new_txt;
      BLEditText newTxt = ViewBindings.findChildViewById(rootView, id);
      if (newTxt == null) {
        break missingId;
      }

      id = R.id.old_txt;
      BLTextView oldTxt = ViewBindings.findChildViewById(rootView, id);
      if (oldTxt == null) {
        break missingId;
      }

      id = R.id.replace;
      SuperTextView replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      // The Group is looked up like any other child, so the layout must give it an ID for bind to
      // succeed.
      id = R.id.replace_group;
      Group replaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (replaceGroup == null) {
        break missingId;
      }

      id = R.id.replace_point;
      TextView replacePoint = ViewBindings.findChildViewById(rootView, id);
      if (replacePoint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      SuperTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast fails if the root is not a
      // BLConstraintLayout.
      return new DialogRiskResultsBinding((BLConstraintLayout) rootView, cancel, delete, explain,
          newTxt, oldTxt, replace, replaceGroup, replacePoint, title, type);
    }
    // For example, if replace_group is missing, the six earlier lookups passed, id equals
    // R.id.replace_group, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
