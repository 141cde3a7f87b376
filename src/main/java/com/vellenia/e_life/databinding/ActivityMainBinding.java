/*
 * Gives callers typed references to the views of the activity_main layout so they need no
 * findViewById calls of their own. The inflate overloads build the view tree from the layout and
 * pass its root to bind. bind looks up twenty required child views by ID in a fixed order and
 * builds the holder only when every one is found; otherwise it throws, naming the first ID it
 * could not find. The fields are final, so the holder keeps pointing at the views that were found
 * at bind time.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, and only after every lookup has
   * succeeded; that is what backs the NonNull annotations on the public fields.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivAction, @NonNull ImageView ivAlarm, @NonNull ImageView ivBack,
      @NonNull ImageView ivLight, @NonNull ImageView ivMusic, @NonNull ImageView ivRename,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llAction, @NonNull LinearLayout llAlarm,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llLight, @NonNull LinearLayout llMusic,
      @NonNull LinearLayout llRename, @NonNull LinearLayout llSetting, @NonNull TextView tvAlarm,
      @NonNull TextView tvLight, @NonNull TextView tvMusic, @NonNull TextView tvSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAction = ivAction;
    this.ivAlarm = ivAlarm;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.ivMusic = ivMusic;
    this.ivRename = ivRename;
    this.ivSetting = ivSetting;
    this.llAction = llAction;
    this.llAlarm = llAlarm;
    this.llBack = llBack;
    this.llLight = llLight;
    this.llMusic = llMusic;
    this.llRename = llRename;
    this.llSetting = llSetting;
    this.tvAlarm = tvAlarm;
    this.tvLight = tvLight;
    this.tvMusic = tvMusic;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The inflated root gets no LayoutParams from a parent and is
    // not attached, so the caller must add getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A parent, when given, only supplies LayoutParams
    // for the root. Attaching is done separately below, because inflate returns the parent rather
    // than the layout's root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true a parent is required, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step assigns id and then breaks out of this block on null. A break skips the return and
    // reaches the exception below. Example: if fl_container and iv_action are found but iv_alarm
    // is not, the third check breaks with id equal to R.id.iv_alarm, and the IDs after it are
    // never looked up.
    missingId: {
      id = R.id.fl_container;
      // findViewById searches the root and its descendants. The result is assigned to the declared
      // type, so a view with this ID but a different class throws ClassCastException instead of
      // taking the null branch.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      LinearLayout llAlarm = rootView.findViewById(id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = rootView.findViewById(id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = rootView.findViewById(id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = rootView.findViewById(id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = rootView.findViewById(id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all twenty children were found.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, ivAction, ivAlarm,
          ivBack, ivLight, ivMusic, ivRename, ivSetting, llAction, llAlarm, llBack, llLight,
          llMusic, llRename, llSetting, tvAlarm, tvLight, tvMusic, tvSetting, tvTitle);
    }
    // getResourceName turns the integer ID into its package-qualified type/entry name, so the
    // message names the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound holder is ever returned; a required view missing from the tree always ends
    // in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
