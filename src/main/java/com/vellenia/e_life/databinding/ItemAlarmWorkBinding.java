/*
 * Binds the item_alarm_work layout: a ConstraintLayout root with ivPower and three TextViews,
 * tvAlarmName, tvMusicName and tvTime. bind exposes the root twice, as rootView and as the public
 * clParent field, so both refer to one object. The other four children are looked up by id and
 * must all exist.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ItemAlarmWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final TextView tvAlarmName;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvTime;

  private ItemAlarmWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivPower,
      @NonNull TextView tvAlarmName, @NonNull TextView tvMusicName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivPower = ivPower;
    this.tvAlarmName = tvAlarmName;
    this.tvMusicName = tvMusicName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the clParent layout
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root of another type fails with
      // ClassCastException before any missing id is checked.
      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = rootView.findViewById(id);
      if (tvAlarmName == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      // tv_time is also looked up in item_duration, but findViewById searches only this root's own
      // hierarchy, so the two do not collide.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and clParent are the same reference here, and it is cast to ConstraintLayout
      // twice.
      return new ItemAlarmWorkBinding((ConstraintLayout) rootView, clParent, ivPower, tvAlarmName,
          tvMusicName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
