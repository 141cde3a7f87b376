/*
 * Binds the sleeping time item layout: a RelativeLayout root with a power ImageView and a time
 * TextView. Callers either inflate a fresh item or hand an existing view to bind. bind looks up
 * the image first and the text second. It builds the binding only when both are found, and
 * otherwise throws NullPointerException naming the first id that was missing.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ItemSleepingTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSleepPower;

  @NonNull
  public final TextView tvSleepTime;

  private ItemSleepingTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSleepPower, @NonNull TextView tvSleepTime) {
    this.rootView = rootView;
    this.ivSleepPower = ivSleepPower;
    this.tvSleepTime = tvSleepTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned object is this item's root; it joins the
    // parent through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleeping_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepingTimeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null from either lookup breaks out of this block and moves to the throw with that lookup's
    // id.
    missingId: {
      id = R.id.iv_sleep_power;
      ImageView ivSleepPower = rootView.findViewById(id);
      if (ivSleepPower == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast.
      return new ItemSleepingTimeBinding((RelativeLayout) rootView, ivSleepPower, tvSleepTime);
    }
    // Converts the failing numeric id into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
