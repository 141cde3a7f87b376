/*
 * Gives typed access to the fragment_light layout, under a LinearLayout root: a CustomHSeekbar, a
 * power ImageView, a PickupColor and five mode text views. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the eight required child views
 * in a fixed order, and the first missing one aborts binding with an exception that names its ID.
 * The custom view classes must match what the layout declares for these IDs, or the lookups fail
 * with ClassCastException.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;
import com.vellenia.e_life.widgets.CustomHSeekbar;
import com.vellenia.e_life.widgets.PickupColor;

public final class FragmentLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHSeekbar chsBrightness;

  @NonNull
  public final ImageView ivLightPower;

  @NonNull
  public final PickupColor pcColor;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final TextView tvMode3;

  @NonNull
  public final TextView tvMode4;

  @NonNull
  public final TextView tvMode5;

  /**
   * Private, so an instance exists only after bind has found all eight child views; the NonNull
   * fields rely on this.
   */
  private FragmentLightBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHSeekbar chsBrightness, @NonNull ImageView ivLightPower,
      @NonNull PickupColor pcColor, @NonNull TextView tvMode1, @NonNull TextView tvMode2,
      @NonNull TextView tvMode3, @NonNull TextView tvMode4, @NonNull TextView tvMode5) {
    this.rootView = rootView;
    this.chsBrightness = chsBrightness;
    this.ivLightPower = ivLightPower;
    this.pcColor = pcColor;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.tvMode3 = tvMode3;
    this.tvMode4 = tvMode4;
    this.tvMode5 = tvMode5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view returned is this layout's root; a parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_light, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so a break leaves id on the view that
    // failed. Example: if tv_mode_3 is missing, the break happens with id equal to R.id.tv_mode_3,
    // and tv_mode_4 and tv_mode_5 are not looked up.
    missingId: {
      id = R.id.chs_brightness;
      // The result is assigned to CustomHSeekbar, so a view with this ID of another class throws
      // ClassCastException rather than being reported as missing; the same holds for PickupColor
      // below.
      CustomHSeekbar chsBrightness = rootView.findViewById(id);
      if (chsBrightness == null) {
        break missingId;
      }

      id = R.id.iv_light_power;
      ImageView ivLightPower = rootView.findViewById(id);
      if (ivLightPower == null) {
        break missingId;
      }

      id = R.id.pc_color;
      PickupColor pcColor = rootView.findViewById(id);
      if (pcColor == null) {
        break missingId;
      }

      // The five mode views are looked up from tv_mode_1 to tv_mode_5, so the lowest-numbered
      // missing one is the one reported.
      id = R.id.tv_mode_1;
      TextView tvMode1 = rootView.findViewById(id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tv_mode_2;
      TextView tvMode2 = rootView.findViewById(id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.tv_mode_3;
      TextView tvMode3 = rootView.findViewById(id);
      if (tvMode3 == null) {
        break missingId;
      }

      id = R.id.tv_mode_4;
      TextView tvMode4 = rootView.findViewById(id);
      if (tvMode4 == null) {
        break missingId;
      }

      id = R.id.tv_mode_5;
      TextView tvMode5 = rootView.findViewById(id);
      if (tvMode5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentLightBinding((LinearLayout) rootView, chsBrightness, ivLightPower, pcColor,
          tvMode1, tvMode2, tvMode3, tvMode4, tvMode5);
    }
    // Turns the failed integer ID into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
