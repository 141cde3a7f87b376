/*
 * Binds the activity_alarm_bell_rings layout's three ID'd child views to typed final fields under
 * a RelativeLayout root. inflate inflates the layout and hands the view to bind, which looks up
 * each ID in order and throws naming the first one missing, or else builds the instance through
 * the private constructor.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;
import com.vellenia.e_life.widgets.CustomBellRingsView;

public final class ActivityAlarmBellRingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the given root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBellRingsView cbrView;

  @NonNull
  public final LinearLayout llSnooze;

  @NonNull
  public final TextView tvCurrentTime;

  private ActivityAlarmBellRingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBellRingsView cbrView, @NonNull LinearLayout llSnooze,
      @NonNull TextView tvCurrentTime) {
    this.rootView = rootView;
    this.cbrView = cbrView;
    this.llSnooze = llSnooze;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBellRingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view to parent itself when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityAlarmBellRingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_bell_rings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBellRingsBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can report which ID failed.
    int id;
    missingId: {
      // Checked in order cbr_view, ll_snooze, tv_current_time; the first absent one is reported.
      id = R.id.cbr_view;
      CustomBellRingsView cbrView = rootView.findViewById(id);
      if (cbrView == null) {
        break missingId;
      }

      id = R.id.ll_snooze;
      LinearLayout llSnooze = rootView.findViewById(id);
      if (llSnooze == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      return new ActivityAlarmBellRingsBinding((RelativeLayout) rootView, cbrView, llSnooze,
          tvCurrentTime);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
