// Stand-in for the maker's app library (com.vellenia.context), written from the app's callers.
package com.vellenia.context.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show one of the maker's web pages.
 */
public abstract class BaseWebviewActivity extends AppCompatActivity {
    /** Intent extra: which page (2 = privacy policy). */
    public static final String EXTRA_TYPE = "type";

    public static void goWebAvtivity(Activity activity, int type, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls).putExtra(EXTRA_TYPE, type));
    }
}
