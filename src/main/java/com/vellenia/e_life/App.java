/*
 * Application subclass that stores itself in a static field in onCreate, so getInstance returns
 * null until then. It gives the base application MainActivity as its login screen, a relogin hook
 * whose pre-step does nothing, and a fixed product id string.
 */
package com.vellenia.e_life;

import android.app.Activity;

import com.vellenia.context.BaseApplication;
import com.vellenia.e_life.ble.SjtyBleDevice;
import com.vellenia.net.NetInterface;

public class App extends BaseApplication {
    private static App instance;
    public static SjtyBleDevice mSjtyBleDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    protected Class<? extends Activity> getLoginActivity() {
        return MainActivity.class;
    }

    @Override
    protected NetInterface.IRelogin getRelogin() {
        return new NetInterface.IRelogin() {

            @Override
            public void relgoinBefor() {

            }
        };
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected String getProductId() {
        return "1575030574178242562";
    }

}
