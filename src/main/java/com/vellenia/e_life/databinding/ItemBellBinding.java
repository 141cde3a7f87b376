/*
 * Binds the item_bell layout, a LinearLayout root whose children ivBellPower, llBell and
 * tvBellName are all required. inflate produces the root, and bind resolves the three ids in that
 * order. It returns a binding only when none of them is null.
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

public final class ItemBellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBellPower;

  /**
   * A LinearLayout found by id. If the root itself carried ll_bell, findViewById would return the
   * root, since it checks the view it is called on first.
   */
  @NonNull
  public final LinearLayout llBell;

  @NonNull
  public final TextView tvBellName;

  private ItemBellBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBellPower,
      @NonNull LinearLayout llBell, @NonNull TextView tvBellName) {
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
  public static ItemBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this item's root. With attachToParent true
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bell_power;
      ImageView ivBellPower = rootView.findViewById(id);
      if (ivBellPower == null) {
        break missingId;
      }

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

      // This line is reached only when all three lookups returned views; a missing one skips to
      // the exception below with its resource name.
      return new ItemBellBinding((LinearLayout) rootView, ivBellPower, llBell, tvBellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
