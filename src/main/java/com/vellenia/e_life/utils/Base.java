/*
 * App-wide static state: connection and reconnect flags, one shared instance of each manager
 * created at class load, and an alarm-bell display flag that starts false.
 */
package com.vellenia.e_life.utils;

import com.vellenia.e_life.entity.BellInfoManager;
import com.vellenia.e_life.entity.SleepingMusicManager;

public class Base {

    //是否重连
    public static boolean needReconnect;
    public static boolean isConning;
    public static BellInfoManager sBellInfoManager = new BellInfoManager();
    public static SleepingMusicManager sSleepingMusicManager = new SleepingMusicManager();
    public static boolean sIsShowAlarmBell = false;
}
