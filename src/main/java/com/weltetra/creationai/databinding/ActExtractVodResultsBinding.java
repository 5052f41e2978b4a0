/*
 * Binds the act_extract_vod_results layout, whose root is a ConstraintLayout, to four typed views:
 * action, the play ImageView, the media3 PlayerView playView and submit. inflate produces the view
 * tree and hands it to bind. bind looks the views up by id in order and returns the binding only
 * when all four exist; otherwise it throws a NullPointerException naming the first gap.
 */
package com.weltetra.creationai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.creationai.R;
import com.weltetra.mylib.widget.WActionBar;
import com.coorchice.library.SuperTextView;

public final class ActExtractVodResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView play;

  /**
   * A media3 PlayerView; this binding only holds the reference and attaches no player to it.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final SuperTextView submit;

  private ActExtractVodResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WActionBar action, @NonNull ImageView play, @NonNull PlayerView playView,
      @NonNull SuperTextView submit) {
    this.rootView = rootView;
    this.action = action;
    this.play = play;
    this.playView = playView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractVodResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractVodResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.act_extract_vod_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractVodResultsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view in the exception.
    int id;
    // Example: a layout with play but no playView passes the first two checks and breaks at
    // playView, so the message names playView.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playView;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires a ConstraintLayout
      // root.
      return new ActExtractVodResultsBinding((ConstraintLayout) rootView, action, play, playView,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
