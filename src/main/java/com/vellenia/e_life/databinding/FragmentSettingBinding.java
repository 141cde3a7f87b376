/*
 * Binds the settings screen layout, whose root is a LinearLayout, to typed fields for two
 * RadioGroups, five RadioButtons, six RelativeLayouts and three TextViews. Both inflate overloads
 * inflate the layout and pass it to bind. bind checks all sixteen child ids in field order before
 * calling the private constructor. A binding therefore exists only when every field is non-null,
 * and a layout lacking any id fails with an exception naming the first absent one.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three brightness buttons and rgBrightness are found separately by id, and bind does not
   * check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbBrightness0;

  @NonNull
  public final RadioButton rbBrightness1;

  @NonNull
  public final RadioButton rbBrightness2;

  /**
   * rbTwelve and rbTwentyFour are also located on their own, independent of rgTimeSystem.
   */
  @NonNull
  public final RadioButton rbTwelve;

  @NonNull
  public final RadioButton rbTwentyFour;

  @NonNull
  public final RadioGroup rgBrightness;

  @NonNull
  public final RadioGroup rgTimeSystem;

  @NonNull
  public final RelativeLayout rlAppVersion;

  @NonNull
  public final RelativeLayout rlEqSoundEffect;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlSunrisePreview;

  @NonNull
  public final RelativeLayout rlSunsetPreview;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Sixteen child views are passed by position, and several share a type, so swapping two
   * RadioButton or RelativeLayout arguments still compiles. Keep this order matching both the
   * field list and the call in bind.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbBrightness0, @NonNull RadioButton rbBrightness1,
      @NonNull RadioButton rbBrightness2, @NonNull RadioButton rbTwelve,
      @NonNull RadioButton rbTwentyFour, @NonNull RadioGroup rgBrightness,
      @NonNull RadioGroup rgTimeSystem, @NonNull RelativeLayout rlAppVersion,
      @NonNull RelativeLayout rlEqSoundEffect, @NonNull RelativeLayout rlFirmwareVersion,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlSunrisePreview,
      @NonNull RelativeLayout rlSunsetPreview, @NonNull TextView tvAppVersion,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.rbBrightness0 = rbBrightness0;
    this.rbBrightness1 = rbBrightness1;
    this.rbBrightness2 = rbBrightness2;
    this.rbTwelve = rbTwelve;
    this.rbTwentyFour = rbTwentyFour;
    this.rgBrightness = rgBrightness;
    this.rgTimeSystem = rgTimeSystem;
    this.rlAppVersion = rlAppVersion;
    this.rlEqSoundEffect = rlEqSoundEffect;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlSunrisePreview = rlSunrisePreview;
    this.rlSunsetPreview = rlSunsetPreview;
    this.tvAppVersion = tvAppVersion;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root LinearLayout's own layout_ attributes give no layout params, so
    // use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root rather than the
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so when several ids are missing only
    // the earliest one here, starting with rb_brightness_0, is reported.
    missingId: {
      id = R.id.rb_brightness_0;
      RadioButton rbBrightness0 = rootView.findViewById(id);
      if (rbBrightness0 == null) {
        break missingId;
      }

      id = R.id.rb_brightness_1;
      RadioButton rbBrightness1 = rootView.findViewById(id);
      if (rbBrightness1 == null) {
        break missingId;
      }

      id = R.id.rb_brightness_2;
      RadioButton rbBrightness2 = rootView.findViewById(id);
      if (rbBrightness2 == null) {
        break missingId;
      }

      id = R.id.rb_twelve;
      RadioButton rbTwelve = rootView.findViewById(id);
      if (rbTwelve == null) {
        break missingId;
      }

      id = R.id.rb_twenty_four;
      RadioButton rbTwentyFour = rootView.findViewById(id);
      if (rbTwentyFour == null) {
        break missingId;
      }

      id = R.id.rg_brightness;
      RadioGroup rgBrightness = rootView.findViewById(id);
      if (rgBrightness == null) {
        break missingId;
      }

      id = R.id.rg_time_system;
      RadioGroup rgTimeSystem = rootView.findViewById(id);
      if (rgTimeSystem == null) {
        break missingId;
      }

      id = R.id.rl_app_version;
      RelativeLayout rlAppVersion = rootView.findViewById(id);
      if (rlAppVersion == null) {
        break missingId;
      }

      id = R.id.rl_eq_sound_effect;
      RelativeLayout rlEqSoundEffect = rootView.findViewById(id);
      if (rlEqSoundEffect == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = rootView.findViewById(id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_sunrise_preview;
      RelativeLayout rlSunrisePreview = rootView.findViewById(id);
      if (rlSunrisePreview == null) {
        break missingId;
      }

      id = R.id.rl_sunset_preview;
      RelativeLayout rlSunsetPreview = rootView.findViewById(id);
      if (rlSunsetPreview == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reaching this line means all sixteen lookups succeeded. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, rbBrightness0, rbBrightness1,
          rbBrightness2, rbTwelve, rbTwentyFour, rgBrightness, rgTimeSystem, rlAppVersion,
          rlEqSoundEffect, rlFirmwareVersion, rlPrivacyPolicy, rlSunrisePreview, rlSunsetPreview,
          tvAppVersion, tvFirmwareVersion, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception type is NullPointerException even though the cause is a layout that lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
