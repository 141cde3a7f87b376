/*
 * Gives typed access to two containers, two ListViews and three text views of the fragment_alarm
 * layout, under a LinearLayout root. inflate builds the tree and may add it to a parent, and bind
 * resolves the seven required child views in a fixed order. If any view is missing, no holder is
 * returned and the exception names the first missing ID. The references are final and are set
 * once, in the constructor.
 */
package com.vellenia.e_life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.e_life.R;

public final class FragmentAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llSleep;

  @NonNull
  public final ListView lvAlarm;

  @NonNull
  public final ListView lvSleep;

  @NonNull
  public final TextView tvAddWork;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvSleep;

  /**
   * Private, so it is only called from bind, after all seven lookups returned non-null views. It
   * stores the view references as given; no views are created here.
   */
  private FragmentAlarmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlarm,
      @NonNull LinearLayout llSleep, @NonNull ListView lvAlarm, @NonNull ListView lvSleep,
      @NonNull TextView tvAddWork, @NonNull TextView tvAlarm, @NonNull TextView tvSleep) {
    this.rootView = rootView;
    this.llAlarm = llAlarm;
    this.llSleep = llSleep;
    this.lvAlarm = lvAlarm;
    this.lvSleep = lvSleep;
    this.tvAddWork = tvAddWork;
    this.tvAlarm = tvAlarm;
    this.tvSleep = tvSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because inflate would then return the parent; a parent
    // only supplies the root's LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    // A parent must be supplied when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves it on the first view not found. Example:
    // with ll_alarm and ll_sleep present but lv_alarm absent, the break happens with id equal to
    // R.id.lv_alarm, and lv_sleep, tv_add_work, tv_alarm and tv_sleep are not looked up.
    missingId: {
      id = R.id.ll_alarm;
      LinearLayout llAlarm = rootView.findViewById(id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_sleep;
      LinearLayout llSleep = rootView.findViewById(id);
      if (llSleep == null) {
        break missingId;
      }

      id = R.id.lv_alarm;
      // Assigned as ListView, so a view with this ID of another class throws ClassCastException
      // rather than reaching the missing branch.
      ListView lvAlarm = rootView.findViewById(id);
      if (lvAlarm == null) {
        break missingId;
      }

      id = R.id.lv_sleep;
      ListView lvSleep = rootView.findViewById(id);
      if (lvSleep == null) {
        break missingId;
      }

      id = R.id.tv_add_work;
      TextView tvAddWork = rootView.findViewById(id);
      if (tvAddWork == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = rootView.findViewById(id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = rootView.findViewById(id);
      if (tvSleep == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentAlarmBinding((LinearLayout) rootView, llAlarm, llSleep, lvAlarm, lvSleep,
          tvAddWork, tvAlarm, tvSleep);
    }
    // getResourceName gives the package-qualified name of the failed ID, so the message points to
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
