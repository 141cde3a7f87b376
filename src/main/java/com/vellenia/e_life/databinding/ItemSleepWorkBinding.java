/*
 * Binds the sleep work item layout. Its ConstraintLayout root is exposed twice, as the private
 * root and as clParent, beside a power ImageView and two TextViews for the name and the time.
 * inflate builds the view and passes it to bind. bind checks the three child ids in a fixed order
 * and returns the binding once all are present. Otherwise it throws with the name of the first
 * absent id.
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

public final class ItemSleepWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final TextView tvSleepName;

  @NonNull
  public final TextView tvTime;

  private ItemSleepWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivPower,
      @NonNull TextView tvSleepName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivPower = ivPower;
    this.tvSleepName = tvSleepName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the returned view; the parent gets it through
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleep_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepWorkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // clParent is not looked up by id: it is the root itself cast to ConstraintLayout, so
      // clParent and getRoot() return the same object.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The lookups run in a fixed order. If both iv_power and tv_time were absent, only iv_power
      // would be named, because the first null breaks out before later ids are tried.
      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.tv_sleep_name;
      TextView tvSleepName = rootView.findViewById(id);
      if (tvSleepName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSleepWorkBinding((ConstraintLayout) rootView, clParent, ivPower, tvSleepName,
          tvTime);
    }
    // Reached only through a break, so id is always assigned here; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
