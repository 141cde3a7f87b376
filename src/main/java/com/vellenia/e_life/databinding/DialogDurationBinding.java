/*
 * Gives typed access to a DurationTCycleWheelView and the cancel and OK text views of the
 * dialog_duration layout, under a LinearLayout root. inflate builds the tree, optionally adds it
 * to a parent, and hands the root to bind. bind looks up the wheel first and then the two text
 * views, and throws, naming the first ID it cannot find.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;
import com.vellenia.e_life.widgets.DurationTCycleWheelView;

public final class DialogDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DurationTCycleWheelView durationCycleWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogDurationBinding(@NonNull LinearLayout rootView,
      @NonNull DurationTCycleWheelView durationCycleWheel, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.durationCycleWheel = durationCycleWheel;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides LayoutParams; attaching happens below so that bind works
    // on this layout's root.
    View root = inflater.inflate(R.layout.dialog_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the failed view. Example: if only tv_ok
    // is absent, the third check breaks with id equal to R.id.tv_ok.
    missingId: {
      id = R.id.durationCycleWheel;
      // The result is assigned to DurationTCycleWheelView, so a view with this ID of any other
      // class throws ClassCastException instead of taking the missing-view path.
      DurationTCycleWheelView durationCycleWheel = rootView.findViewById(id);
      if (durationCycleWheel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogDurationBinding((LinearLayout) rootView, durationCycleWheel, tvCancel, tvOk);
    }
    // Turns the failed integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
