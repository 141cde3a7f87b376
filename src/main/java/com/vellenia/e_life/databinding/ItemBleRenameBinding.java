/*
 * Binds the item_ble_rename layout: a LinearLayout holding an EditText, etRename, and two
 * TextViews, tvCancel and tvChange. Both inflate paths end in bind, which requires all three ids
 * and hands them to the private constructor, so callers need no lookups of their own.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class ItemBleRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with id et_rename must be an EditText or a subclass. Because
   * findViewById's return is generic, a wrong type fails with ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  private ItemBleRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText etRename,
      @NonNull TextView tvCancel, @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root has no layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ble_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleRenameBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order et_rename, tv_cancel, tv_change, and the first absent id is the one
    // the message names.
    missingId: {
      id = R.id.et_rename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      return new ItemBleRenameBinding((LinearLayout) rootView, etRename, tvCancel, tvChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
