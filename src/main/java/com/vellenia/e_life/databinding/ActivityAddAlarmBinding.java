/*
 * Binds the activity_add_alarm layout's sixteen ID'd child views to typed public final fields, so
 * callers never call findViewById themselves. Both inflate overloads end in bind, which looks up
 * each view once in a fixed order and passes them all to the private constructor. Those static
 * factories are the only way to get an instance. After that the object holds no state beyond these
 * references, and getRoot hands back the top-level LinearLayout for the caller to show.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;
import com.vellenia.e_life.widgets.HourCycleWheelView;
import com.vellenia.e_life.widgets.MintesCycleWheelView;
import com.vellenia.e_life.widgets.Toolbar;

public final class ActivityAddAlarmBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAlarmName;

  @NonNull
  public final HourCycleWheelView hourCycleWheel;

  @NonNull
  public final ImageView ivInto;

  @NonNull
  public final ImageView ivSunsetPower;

  @NonNull
  public final RelativeLayout llDuration;

  @NonNull
  public final MintesCycleWheelView minutesCycleWheel;

  @NonNull
  public final RadioButton rbMachinery;

  @NonNull
  public final RadioButton rbMusic;

  @NonNull
  public final RadioButton rbNatural;

  @NonNull
  public final RecyclerView rcvAlarmRingList;

  @NonNull
  public final RadioGroup rgMusicType;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so an instance exists only after bind has confirmed that every required view is
   * present; no field is ever null.
   */
  private ActivityAddAlarmBinding(@NonNull LinearLayout rootView, @NonNull EditText etAlarmName,
      @NonNull HourCycleWheelView hourCycleWheel, @NonNull ImageView ivInto,
      @NonNull ImageView ivSunsetPower, @NonNull RelativeLayout llDuration,
      @NonNull MintesCycleWheelView minutesCycleWheel, @NonNull RadioButton rbMachinery,
      @NonNull RadioButton rbMusic, @NonNull RadioButton rbNatural,
      @NonNull RecyclerView rcvAlarmRingList, @NonNull RadioGroup rgMusicType,
      @NonNull SeekBar sbVolume, @NonNull ScrollView svView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSave, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.etAlarmName = etAlarmName;
    this.hourCycleWheel = hourCycleWheel;
    this.ivInto = ivInto;
    this.ivSunsetPower = ivSunsetPower;
    this.llDuration = llDuration;
    this.minutesCycleWheel = minutesCycleWheel;
    this.rbMachinery = rbMachinery;
    this.rbMusic = rbMusic;
    this.rbNatural = rbNatural;
    this.rcvAlarmRingList = rcvAlarmRingList;
    this.rgMusicType = rgMusicType;
    this.sbVolume = sbVolume;
    this.svView = svView;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view has no parent for layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when parent is given. The parent then only
    // supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAlarmBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before its lookup, so after a break it
    // names the first view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both tv_save and
      // tv_timer were absent, tv_save would be named because it is checked first.
      id = R.id.et_alarm_name;
      EditText etAlarmName = rootView.findViewById(id);
      if (etAlarmName == null) {
        break missingId;
      }

      id = R.id.hourCycleWheel;
      HourCycleWheelView hourCycleWheel = rootView.findViewById(id);
      if (hourCycleWheel == null) {
        break missingId;
      }

      id = R.id.iv_into;
      ImageView ivInto = rootView.findViewById(id);
      if (ivInto == null) {
        break missingId;
      }

      id = R.id.iv_sunset_power;
      ImageView ivSunsetPower = rootView.findViewById(id);
      if (ivSunsetPower == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      RelativeLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.minutesCycleWheel;
      MintesCycleWheelView minutesCycleWheel = rootView.findViewById(id);
      if (minutesCycleWheel == null) {
        break missingId;
      }

      id = R.id.rb_machinery;
      RadioButton rbMachinery = rootView.findViewById(id);
      if (rbMachinery == null) {
        break missingId;
      }

      id = R.id.rb_music;
      RadioButton rbMusic = rootView.findViewById(id);
      if (rbMusic == null) {
        break missingId;
      }

      id = R.id.rb_natural;
      RadioButton rbNatural = rootView.findViewById(id);
      if (rbNatural == null) {
        break missingId;
      }

      id = R.id.rcv_alarm_ring_list;
      RecyclerView rcvAlarmRingList = rootView.findViewById(id);
      if (rcvAlarmRingList == null) {
        break missingId;
      }

      id = R.id.rg_music_type;
      RadioGroup rgMusicType = rootView.findViewById(id);
      if (rgMusicType == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = rootView.findViewById(id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = rootView.findViewById(id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityAddAlarmBinding((LinearLayout) rootView, etAlarmName, hourCycleWheel,
          ivInto, ivSunsetPower, llDuration, minutesCycleWheel, rbMachinery, rbMusic, rbNatural,
          rcvAlarmRingList, rgMusicType, sbVolume, svView, toolbar, tvSave, tvTimer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the missing ID's name rather than as
    // a later null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
