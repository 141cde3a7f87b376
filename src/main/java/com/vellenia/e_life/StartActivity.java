/*
 * Launch screen that inflates its view binding and fits the system bars. When the base class calls
 * goInLogic, it opens MainActivity and closes itself.
 */
package com.vellenia.e_life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vellenia.context.activity.BaseStartActivity;
import com.vellenia.e_life.databinding.ActivityStartBinding;
import com.vellenia.e_life.utils.StatusBarUtils;

import java.util.List;

public class StartActivity extends BaseStartActivity {

    private ActivityStartBinding mStartBinding;
    private final int TOKEN_MAIN = 10010;
    /**
     * Main-looper handler that does the same hand-off as goInLogic when it gets a message whose
     * what equals TOKEN_MAIN. It ignores any other message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TOKEN_MAIN) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    public StartActivity() {
        // The inherited flags are set in the constructor, so they already hold when the base class
        // onCreate runs.
        openBleThis = false;
        needShowPy = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartBinding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(mStartBinding.getRoot());
        StatusBarUtils.fitSystemBar(this, false);
    }

    @Override
    protected void goInLogic() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the start screen from the back stack, so Back from MainActivity does not
        // come back here.
        finish();
    }

    @Override
    protected void onPermissionDenied(List<String> deniedList, boolean isNoTip) {

    }

    @Override
    protected void reqPermissionsErr(Exception e) {

    }
}
