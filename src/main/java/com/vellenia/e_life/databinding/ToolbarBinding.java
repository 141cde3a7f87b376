/*
 * Binds the toolbar layout: a RelativeLayout root with three icon ImageViews, three LinearLayout
 * containers and a title TextView. The icons and containers come in back, action and rename sets.
 * inflate creates the view and passes it to bind. bind runs seven id lookups in a fixed order
 * through one labelled block. When every view is found, bind returns a binding that holds them
 * all. Otherwise it throws NullPointerException with the resource name of the first id that was
 * missing.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final TextView tvTitle;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivBack, @NonNull ImageView ivRename, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llRename, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.ivRename = ivRename;
    this.llAction = llAction;
    this.llBack = llBack;
    this.llRename = llRename;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the toolbar root instead of the parent, so bind gets the
    // view it expects; attachment is done by hand below.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each of the seven checks breaks to the throw on null. The order is iv_action, iv_back,
    // iv_rename, ll_action, ll_back, ll_rename, tv_title, and it decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      // The image lookups come first and the container lookups follow; for example, a layout
      // without ll_back fails here only after all three images have been found.
      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = rootView.findViewById(id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ToolbarBinding((RelativeLayout) rootView, ivAction, ivBack, ivRename, llAction,
          llBack, llRename, tvTitle);
    }
    // Reached only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
