// Stand-in for the maker's app library (com.vellenia.context), written from the app's callers.
package com.vellenia.context;

import android.app.Activity;
import android.app.Application;

import com.vellenia.net.NetInterface;
import com.vellenia.net.util.ContextUtil;

/**
 * The app's Application. The maker's sign-in is not rebuilt: the three answers the subclass
 * gives are declared here and nothing asks for them.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
    }

    protected abstract Class<? extends Activity> getLoginActivity();

    protected abstract NetInterface.IRelogin getRelogin();

    protected abstract String getProductId();
}
