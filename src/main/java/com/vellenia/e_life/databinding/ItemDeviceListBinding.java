/*
 * Binds the item_device_list layout, a RelativeLayout root with ivDeviceRiss and tvDeviceName.
 * inflate creates the root and optionally adds it to a given parent. bind resolves both ids and
 * fails with a named exception if either is absent.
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

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This must be an ImageView; any other view type at iv_device_riss makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView ivDeviceRiss;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeviceRiss,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceRiss = ivDeviceRiss;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself. A null parent together
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_riss;
      ImageView ivDeviceRiss = rootView.findViewById(id);
      if (ivDeviceRiss == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Both children were found by this point, and the root must be a RelativeLayout for this
      // cast to succeed.
      return new ItemDeviceListBinding((RelativeLayout) rootView, ivDeviceRiss, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
