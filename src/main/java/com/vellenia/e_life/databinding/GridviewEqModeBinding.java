/*
 * Wraps the gridview_eq_mode layout, a LinearLayout root with one required TextView, tvEq. Either
 * inflate overload produces the view, and bind checks for tvEq before building the binding.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class GridviewEqModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEq;

  private GridviewEqModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEq) {
    this.rootView = rootView;
    this.tvEq = tvEq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewEqModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewEqModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the root layout params without
    // adding it. Passing true adds it at once through addView.
    View root = inflater.inflate(R.layout.gridview_eq_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewEqModeBinding bind(@NonNull View rootView) {
    int id;
    // If tv_eq is absent, the block is left early and the exception below names it; otherwise the
    // root is cast to LinearLayout.
    missingId: {
      id = R.id.tv_eq;
      TextView tvEq = rootView.findViewById(id);
      if (tvEq == null) {
        break missingId;
      }

      return new GridviewEqModeBinding((LinearLayout) rootView, tvEq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
