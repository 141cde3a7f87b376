/*
 * Gives typed access to the progress bar and text view of the dialog_conn_view layout, whose root
 * is a RelativeLayout. inflate builds the tree without attaching it, optionally adds it to a
 * parent, and hands the root to bind. bind throws, naming the ID, if either child view is absent.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class DialogConnViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvConnContent;

  private DialogConnViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvConnContent) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvConnContent = tvConnContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when passed, only supplies LayoutParams. Attaching happens below so that bind gets
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_conn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found. pb_progress is checked before tv_conn_content, so if both are absent only pb_progress
    // is reported.
    int id;
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_conn_content;
      TextView tvConnContent = rootView.findViewById(id);
      if (tvConnContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogConnViewBinding((RelativeLayout) rootView, pbProgress, tvConnContent);
    }
    // getResourceName turns the integer ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
