/*
 * Gives typed access to a close image, a device ListView and a refresh text view in the
 * dialog_device_list_view layout, under a LinearLayout root. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind checks each required child view in turn
 * and throws for the first one it cannot find.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class DialogDeviceListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView lvDeviceList;

  @NonNull
  public final TextView tvRefresh;

  private DialogDeviceListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView lvDeviceList, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvDeviceList = lvDeviceList;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind gets this layout's root instead of the parent
    // that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_device_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it on the missing view. A missing
    // iv_close is reported even if the other two views are missing too.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_device_list;
      // Assigned as ListView, so a view with this ID of another class throws ClassCastException
      // rather than being reported as missing.
      ListView lvDeviceList = rootView.findViewById(id);
      if (lvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws if the root is not a
      // LinearLayout.
      return new DialogDeviceListViewBinding((LinearLayout) rootView, ivClose, lvDeviceList,
          tvRefresh);
    }
    // The resource name gives a readable package-qualified ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
