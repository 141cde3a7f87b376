/*
 * Binds the activity_e_q_sound_effect layout's seven ID'd child views to typed final fields under
 * a LinearLayout root. The inflate overloads delegate to bind, which looks up each view once,
 * builds the instance from them, and throws with the first missing ID if any lookup fails. The
 * binding holds no other state, and the three CustomSeekBar fields are distinct views, each found
 * under its own ID.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;
import com.vellenia.e_life.widgets.CustomSeekBar;
import com.vellenia.e_life.widgets.Toolbar;

public final class ActivityEQSoundEffectBinding implements ViewBinding {
  /**
   * Top-level view from getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvEqMode;

  @NonNull
  public final ImageView ivEqPower;

  @NonNull
  public final LinearLayout llCustomEq;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomSeekBar vsbSeekbar125;

  @NonNull
  public final CustomSeekBar vsbSeekbar31;

  @NonNull
  public final CustomSeekBar vsbSeekbar62;

  /**
   * Private; bind is the only caller and passes views that were all found, so no field is null.
   */
  private ActivityEQSoundEffectBinding(@NonNull LinearLayout rootView, @NonNull GridView gvEqMode,
      @NonNull ImageView ivEqPower, @NonNull LinearLayout llCustomEq, @NonNull Toolbar toolbar,
      @NonNull CustomSeekBar vsbSeekbar125, @NonNull CustomSeekBar vsbSeekbar31,
      @NonNull CustomSeekBar vsbSeekbar62) {
    this.rootView = rootView;
    this.gvEqMode = gvEqMode;
    this.ivEqPower = ivEqPower;
    this.llCustomEq = llCustomEq;
    this.toolbar = toolbar;
    this.vsbSeekbar125 = vsbSeekbar125;
    this.vsbSeekbar31 = vsbSeekbar31;
    this.vsbSeekbar62 = vsbSeekbar62;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityEQSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEQSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_e_q_sound_effect, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEQSoundEffectBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Each null lookup leaves this labeled block early, skipping the constructor and going to the
    // exception below.
    missingId: {
      id = R.id.gv_eq_mode;
      GridView gvEqMode = rootView.findViewById(id);
      if (gvEqMode == null) {
        break missingId;
      }

      id = R.id.iv_eq_power;
      ImageView ivEqPower = rootView.findViewById(id);
      if (ivEqPower == null) {
        break missingId;
      }

      id = R.id.ll_custom_eq;
      LinearLayout llCustomEq = rootView.findViewById(id);
      if (llCustomEq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The three seek bars are checked in the order 125, 31, 62, so if vsb_seekbar_31 and
      // vsb_seekbar_62 were both absent, the error would name vsb_seekbar_31.
      id = R.id.vsb_seekbar_125;
      CustomSeekBar vsbSeekbar125 = rootView.findViewById(id);
      if (vsbSeekbar125 == null) {
        break missingId;
      }

      id = R.id.vsb_seekbar_31;
      CustomSeekBar vsbSeekbar31 = rootView.findViewById(id);
      if (vsbSeekbar31 == null) {
        break missingId;
      }

      id = R.id.vsb_seekbar_62;
      CustomSeekBar vsbSeekbar62 = rootView.findViewById(id);
      if (vsbSeekbar62 == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEQSoundEffectBinding((LinearLayout) rootView, gvEqMode, ivEqPower,
          llCustomEq, toolbar, vsbSeekbar125, vsbSeekbar31, vsbSeekbar62);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException naming its ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
