/*
 * Binds the activity_add_sleep layout's thirteen ID'd child views to typed public final fields.
 * The inflate overloads inflate the layout and delegate to bind, which finds each view in a fixed
 * order and either builds the instance or throws naming the first absent ID. The instance keeps
 * only these view references plus the LinearLayout root that getRoot returns.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityAddSleepBinding implements ViewBinding {
  /**
   * Layout's top-level view; bind casts the passed root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HourCycleWheelView hourCycleWheel;

  @NonNull
  public final ImageView ivSunsetPower;

  @NonNull
  public final MintesCycleWheelView minutesCycleWheel;

  @NonNull
  public final RadioButton rbMachinery;

  @NonNull
  public final RadioButton rbMusic;

  @NonNull
  public final RadioButton rbNatural;

  @NonNull
  public final RecyclerView rcvSleepingMusic;

  /**
   * Despite its prefix, this field is a ListView, matching the type the lookup in bind assigns it
   * to.
   */
  @NonNull
  public final ListView rcvSleepingTime;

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

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private ActivityAddSleepBinding(@NonNull LinearLayout rootView,
      @NonNull HourCycleWheelView hourCycleWheel, @NonNull ImageView ivSunsetPower,
      @NonNull MintesCycleWheelView minutesCycleWheel, @NonNull RadioButton rbMachinery,
      @NonNull RadioButton rbMusic, @NonNull RadioButton rbNatural,
      @NonNull RecyclerView rcvSleepingMusic, @NonNull ListView rcvSleepingTime,
      @NonNull RadioGroup rgMusicType, @NonNull SeekBar sbVolume, @NonNull ScrollView svView,
      @NonNull Toolbar toolbar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.hourCycleWheel = hourCycleWheel;
    this.ivSunsetPower = ivSunsetPower;
    this.minutesCycleWheel = minutesCycleWheel;
    this.rbMachinery = rbMachinery;
    this.rbMusic = rbMusic;
    this.rbNatural = rbNatural;
    this.rcvSleepingMusic = rcvSleepingMusic;
    this.rcvSleepingTime = rcvSleepingTime;
    this.rgMusicType = rgMusicType;
    this.sbVolume = sbVolume;
    this.svView = svView;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityAddSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is always left to the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.activity_add_sleep, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSleepBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds exactly the ID that came back null.
    int id;
    // A null result from any lookup breaks out of this block, skipping the rest and reaching the
    // exception below.
    missingId: {
      id = R.id.hourCycleWheel;
      HourCycleWheelView hourCycleWheel = rootView.findViewById(id);
      if (hourCycleWheel == null) {
        break missingId;
      }

      id = R.id.iv_sunset_power;
      ImageView ivSunsetPower = rootView.findViewById(id);
      if (ivSunsetPower == null) {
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

      id = R.id.rcv_sleeping_music;
      RecyclerView rcvSleepingMusic = rootView.findViewById(id);
      if (rcvSleepingMusic == null) {
        break missingId;
      }

      id = R.id.rcv_sleeping_time;
      // The view under rcv_sleeping_time must be a ListView; any other type fails the assignment
      // with ClassCastException rather than the missing-ID error.
      ListView rcvSleepingTime = rootView.findViewById(id);
      if (rcvSleepingTime == null) {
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

      // Only reached when all thirteen views were found; the root cast requires a LinearLayout.
      return new ActivityAddSleepBinding((LinearLayout) rootView, hourCycleWheel, ivSunsetPower,
          minutesCycleWheel, rbMachinery, rbMusic, rbNatural, rcvSleepingMusic, rcvSleepingTime,
          rgMusicType, sbVolume, svView, toolbar, tvSave);
    }
    // Converts the failing numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
