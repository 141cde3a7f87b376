/*
 * Binds the item_duration_t_cyclewheel layout, a RelativeLayout root with one TextView,
 * tvLabelItemWheel. inflate creates the root and optionally attaches it, and bind requires the
 * child before building the binding. The child id is shared with ItemDurationCyclewheelBinding,
 * while the layout differs.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ItemDurationTCyclewheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabelItemWheel;

  private ItemDurationTCyclewheelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLabelItemWheel) {
    this.rootView = rootView;
    this.tvLabelItemWheel = tvLabelItemWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationTCyclewheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationTCyclewheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item's root. Attaching happens afterwards
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_duration_t_cyclewheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationTCyclewheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label_item_wheel;
      TextView tvLabelItemWheel = rootView.findViewById(id);
      if (tvLabelItemWheel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the label is found; a different root type
      // throws ClassCastException.
      return new ItemDurationTCyclewheelBinding((RelativeLayout) rootView, tvLabelItemWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
