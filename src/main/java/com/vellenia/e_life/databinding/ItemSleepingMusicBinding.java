/*
 * Binds the sleeping music item layout, which has a LinearLayout root. The binding holds a power
 * ImageView, an inner LinearLayout for the bell and a TextView for the bell's name. inflate
 * creates the view and passes it to bind. bind resolves the three ids one after another, stops at
 * the first that is absent and reports that id by resource name in a NullPointerException.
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

public final class ItemSleepingMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBellPower;

  @NonNull
  public final LinearLayout llBell;

  @NonNull
  public final TextView tvBellName;

  private ItemSleepingMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBellPower, @NonNull LinearLayout llBell,
      @NonNull TextView tvBellName) {
    this.rootView = rootView;
    this.ivBellPower = ivBellPower;
    this.llBell = llBell;
    this.tvBellName = tvBellName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepingMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepingMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root, which bind needs; attachment is done
    // by addView below when requested.
    View root = inflater.inflate(R.layout.item_sleeping_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepingMusicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The shared id variable records the current lookup, so a break at any step leaves the failing
    // id ready for the message.
    missingId: {
      id = R.id.iv_bell_power;
      ImageView ivBellPower = rootView.findViewById(id);
      if (ivBellPower == null) {
        break missingId;
      }

      // llBell is found by id like the other children, so it is a separate field from the private
      // root even though both are LinearLayouts.
      id = R.id.ll_bell;
      LinearLayout llBell = rootView.findViewById(id);
      if (llBell == null) {
        break missingId;
      }

      id = R.id.tv_bell_name;
      TextView tvBellName = rootView.findViewById(id);
      if (tvBellName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; another type throws
      // ClassCastException.
      return new ItemSleepingMusicBinding((LinearLayout) rootView, ivBellPower, llBell,
          tvBellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
