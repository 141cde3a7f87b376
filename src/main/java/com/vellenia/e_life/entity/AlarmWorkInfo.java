/*
 * Holds one alarm's settings as a serializable value object and keeps its ring fields in step with
 * the shared bell lists in Base.sBellInfoManager. The no-argument constructor takes the hour and
 * minute from CalendarUtil and the ring from the first type-1 bell. The full constructor and
 * setRing_id instead look the ring up by id and copy its type and name. Both paths read the shared
 * manager, so its lists need to be filled through setBellInfo first, or the ring fields stay at
 * their defaults.
 */
package com.vellenia.e_life.entity;

import android.util.Log;

import com.vellenia.blelibrary.utils.CalendarUtil;
import com.vellenia.e_life.utils.Base;

import java.io.Serializable;

public class AlarmWorkInfo implements Serializable {
    private static final String TAG = "AlarmWorkInfo";

    private int id;
    private int alarm_id;
    private String device_mac;
    private String name;
    private int hour;
    private int minute;
    private int ring_type;
    private int ring_id;
    private String ring_name;
    private int isSunriseOpen;
    private int isAlarmOpen;
    private int duration;
    private int sound_volume;

    /**
     * Builds a new alarm with defaults; id, alarm_id, device_mac, name, the two open flags and
     * duration stay at 0 or null until set.
     */
    public AlarmWorkInfo() {
        hour = CalendarUtil.getHours();
        minute = CalendarUtil.getMinites();

        // Type 1, position 0 is the first entry of the manager's type-1 list; when that list is
        // empty the call returns null and ring_type, ring_id and ring_name keep 0, 0 and null.
        BellInfo bellInfo = Base.sBellInfoManager.getBellInfo(1, 0);
        if (bellInfo != null) {
            ring_type = bellInfo.getBell_type();
            ring_id = bellInfo.getBell_id();
            ring_name = bellInfo.getName();
        }
        // The volume default applies whether or not a bell was found.
        sound_volume = 9;
    }

    /**
     * ring_type and ring_name are not parameters but are derived from ring_id below, so the
     * manager must already hold that bell for them to be set.
     */
    public AlarmWorkInfo(int alarm_id, String device_mac, int isAlarmOpen, int hour, int minute, int ring_id, int isSunriseOpen, int duration, int sound_volume) {
        this.alarm_id = alarm_id;
        this.device_mac = device_mac;
        this.hour = hour;
        this.minute = minute;
        this.ring_id = ring_id;
        this.isSunriseOpen = isSunriseOpen;
        this.isAlarmOpen = isAlarmOpen;
        this.duration = duration;
        this.sound_volume = sound_volume;
        BellInfo bellInfo = Base.sBellInfoManager.getBellInfoById(ring_id);
        // Logged at error level on every construction, whether or not the bell is found.
        Log.e(TAG, "===AlarmWorkInfo:1: " + (bellInfo == null ? null : bellInfo.toString()) + " ring_id: " + ring_id);
        // An unknown ring_id leaves ring_type at 0 and ring_name null, while ring_id keeps the
        // given value.
        if (bellInfo != null) {
            ring_type = bellInfo.getBell_type();
            ring_name = bellInfo.getName();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlarm_id() {
        return alarm_id;
    }

    public void setAlarm_id(int alarm_id) {
        this.alarm_id = alarm_id;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRing_type() {
        return ring_type;
    }

    public void setRing_type(int ring_type) {
        this.ring_type = ring_type;
    }

    public int getRing_id() {
        return ring_id;
    }

    /**
     * Setting the id also refreshes ring_type and ring_name from the manager, so values set
     * earlier through setRing_type or setRing_name are overwritten when the bell is found.
     */
    public void setRing_id(int ring_id) {
        this.ring_id = ring_id;
        BellInfo bellInfo = Base.sBellInfoManager.getBellInfoById(ring_id);
        Log.e(TAG, "===AlarmWorkInfo:2: " + (bellInfo == null ? null : bellInfo.toString()) + " ring_id: " + ring_id);
        // When no bell has this id, ring_type and ring_name keep their previous values and can
        // then describe a different bell than ring_id.
        if (bellInfo != null) {
            ring_type = bellInfo.getBell_type();
            ring_name = bellInfo.getName();
        }
    }

    public String getRing_name() {
        return ring_name;
    }

    public void setRing_name(String ring_name) {
        this.ring_name = ring_name;
    }

    public int getIsSunriseOpen() {
        return isSunriseOpen;
    }

    public void setIsSunriseOpen(int isSunriseOpen) {
        this.isSunriseOpen = isSunriseOpen;
    }

    public int getIsAlarmOpen() {
        return isAlarmOpen;
    }

    public void setIsAlarmOpen(int isAlarmOpen) {
        this.isAlarmOpen = isAlarmOpen;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSound_volume() {
        return sound_volume;
    }

    public void setSound_volume(int sound_volume) {
        this.sound_volume = sound_volume;
    }

    public String getTime() {
        // Pads each part below 10 with one leading zero and joins them with a colon that has a
        // space on each side: hour 7 and minute 5 give "07 : 05", hour 14 and minute 30 give "14 :
        // 30".
        return (hour > 9 ? hour + "" : "0" + hour) + " : " + (minute > 9 ? minute + "" : "0" + minute);
    }

    @Override
    public String toString() {
        return "AlarmWorkInfo{" +
                "id=" + id +
                ", alarm_id=" + alarm_id +
                ", device_mac='" + device_mac + '\'' +
                ", name='" + name + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", ring_type=" + ring_type +
                ", ring_id=" + ring_id +
                ", ring_name='" + ring_name + '\'' +
                ", isSunriseOpen=" + isSunriseOpen +
                ", isAlarmOpen=" + isAlarmOpen +
                ", duration=" + duration +
                ", sound_volume=" + sound_volume +
                '}';
    }
}
