/*
 * Binds the item_duration_cyclewheel layout: a RelativeLayout root with one required TextView,
 * tvLabelItemWheel. The inflate overloads build the root, and bind looks up tv_label_item_wheel,
 * throwing with the resource name if it is absent.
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

public final class ItemDurationCyclewheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabelItemWheel;

  private ItemDurationCyclewheelBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDurationCyclewheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params until a
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationCyclewheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Apart from the class name, this layout id is the only difference from
    // ItemDurationTCyclewheelBinding, and both look up the same child id.
    View root = inflater.inflate(R.layout.item_duration_cyclewheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationCyclewheelBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup decides success: a null result jumps to the exception with the id's name.
    missingId: {
      id = R.id.tv_label_item_wheel;
      TextView tvLabelItemWheel = rootView.findViewById(id);
      if (tvLabelItemWheel == null) {
        break missingId;
      }

      return new ItemDurationCyclewheelBinding((RelativeLayout) rootView, tvLabelItemWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
