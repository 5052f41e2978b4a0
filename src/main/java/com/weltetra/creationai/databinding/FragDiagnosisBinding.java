/*
 * Binds the frag_diagnosis layout, a ConstraintLayout root with eight required child views, among
 * them a Spinner, a BLEditText input and a RecyclerView. inflate builds the tree from
 * R.layout.frag_diagnosis and hands it to bind. bind resolves every child by id before it
 * constructs the binding, so a returned instance never holds a null field. Callers reach the root
 * through getRoot and the children through the public final fields.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.noober.background.view.BLEditText;

public final class FragDiagnosisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final BLEditText input;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView send;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all eight lookups succeed. It just stores the references.
   */
  private FragDiagnosisBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView add, @NonNull ConstraintLayout bottom, @NonNull BLEditText input,
      @NonNull RecyclerView recycler, @NonNull ImageView send, @NonNull Spinner spinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.add = add;
    this.bottom = bottom;
    this.input = input;
    this.recycler = recycler;
    this.send = send;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only shapes the root's LayoutParams, and addView
   * does the attaching. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in the order action, add, bottom, input, recycler, send, spinner,
   * title. For example, a layout lacking spinner passes the first six lookups and then throws
   * naming spinner.
   */
  @NonNull
  public static FragDiagnosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.input;
      BLEditText input = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view passed in. A root of any
      // class other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragDiagnosisBinding((ConstraintLayout) rootView, action, add, bottom, input,
          recycler, send, spinner, title);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
