/*
 * Holds one serializable sleep-mode setting for a device: an on/off flag, a start hour and minute,
 * a duration code, the chosen music with its type and name, a sunrise/sunset flag and a volume.
 * The nine-argument constructor and setMusic_id do not take music type and name from the caller.
 * They look the music id up in the shared Base.sSleepingMusicManager and copy both values from the
 * entry it returns. getStringTime turns the duration code into display text from app string
 * resources. The no-argument constructor, the nine-argument constructor and setMusic_id all read
 * Base.sSleepingMusicManager, so that static manager has to be assigned before any of them runs.
 */
package com.vellenia.e_life.entity;

import android.content.Context;

import com.vellenia.blelibrary.utils.CalendarUtil;
import com.vellenia.e_life.R;
import com.vellenia.e_life.utils.Base;

import java.io.Serializable;

public class SleepingWorkInfo implements Serializable {

    // 数据ID, 用于本地保存用
    private int id;
    // 基础数据Id
    private int sleeping_id;

    private String device_mac;
    private int isOpen; //0 关 1 开
    private String name; // 名称
    // 时间
    private int hour; // 时
    private int minute; // 分
    /**
     * Duration code read by getStringTime: 0, 1 and 2 stand for 30, 45 and 60 minutes and 3 for
     * unrestricted; any other value gives an empty label.
     */
    private int time; // 定时
    // 铃声的类型
    private int music_type;
    // 铃声名称  音乐时 需要显示(乡村，流行等等)
    private String music_name;
    // 铃声Id
    private int music_id;

    // 是否是日出日落模式(0关，1开)
    private int is_sunset;

    // 音量
    private int sleeping_volume;

    /**
     * Defaults to the current hour and minute from CalendarUtil and volume 9, and copies music
     * type, name and id from the manager only when its lookup is non-null. Every other int field
     * stays 0 and name stays null.
     */
    public SleepingWorkInfo() {
        hour = CalendarUtil.getHours();
        minute = CalendarUtil.getMinites();
        // 默认统一配置第一首歌
        SleepingMusic sleepingMusic = Base.sSleepingMusicManager.getSleepingMusic(1, 0);
        if (sleepingMusic != null) {
            music_type = sleepingMusic.getMusic_type();
            music_name = sleepingMusic.getMusic_name();
            music_id = sleepingMusic.getMusic_id();
        }
        sleeping_volume = 9;
    }

    /**
     * Sets only ids, flags, duration and music id, with no manager lookup. Hour, minute and volume
     * stay 0, music type stays 0 and music name stays null.
     */
    public SleepingWorkInfo(int sleeping_id, String device_mac, int isOpen, int time, int music_id, int is_sunset) {
        this.sleeping_id = sleeping_id;
        this.device_mac = device_mac;
        this.isOpen = isOpen;
        this.time = time;
        this.music_id =  music_id;
        this.is_sunset = is_sunset;
    }

    public SleepingWorkInfo(int sleeping_id, String device_mac, int isOpen, int hour, int minute, int time, int music_id, int is_sunset,int sleeping_volume) {
        this.sleeping_id = sleeping_id;
        this.device_mac = device_mac;
        this.isOpen = isOpen;
        this.hour = hour;
        this.minute = minute;
        this.time = time;
        this.music_id =  music_id;
        this.is_sunset = is_sunset;
        this.sleeping_volume = sleeping_volume;
        // Derives music type and name from music_id; for an id the manager does not know, they
        // keep 0 and null.
        SleepingMusic sleepingMusic = Base.sSleepingMusicManager.getSleepingMusicById(music_id);
        if (sleepingMusic!=null){
            this.music_type = sleepingMusic.getMusic_type();
            this.music_name = sleepingMusic.getMusic_name();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSleeping_id() {
        return sleeping_id;
    }

    public void setSleeping_id(int sleeping_id) {
        this.sleeping_id = sleeping_id;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public int getMusic_id() {
        return music_id;
    }

    /**
     * Keeps music_type and music_name in step with the id. On an unknown id only music_id changes,
     * so the previous type and name remain.
     */
    public void setMusic_id(int music_id) {
        this.music_id = music_id;
        SleepingMusic sleepingMusic = Base.sSleepingMusicManager.getSleepingMusicById(music_id);
        if (sleepingMusic!=null){
            this.music_type = sleepingMusic.getMusic_type();
            this.music_name = sleepingMusic.getMusic_name();
        }
    }

    public int getIs_sunset() {
        return is_sunset;
    }

    public void setIs_sunset(int is_sunset) {
        this.is_sunset = is_sunset;
    }

    public int getSleeping_volume() {
        return sleeping_volume;
    }

    public void setSleeping_volume(int sleeping_volume) {
        this.sleeping_volume = sleeping_volume;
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

    /**
     * For example, time 1 gives "45" followed by the minute string resource.
     */
    public String getStringTime(Context context){
        String strTime = "";
        switch (time){
            case 0:
                //30分钟
                strTime = "30"+context.getResources().getString(R.string.minute);
                break;
            case 1:
                //45分钟
                strTime = "45"+context.getResources().getString(R.string.minute);
                break;
            case 2:
                //60分钟
                strTime = "60"+context.getResources().getString(R.string.minute);
                break;
            case 3:
                //不限
                strTime = context.getResources().getString(R.string.unrestricted);
                break;
        }
        return strTime;
    }

    @Override
    public String toString() {
        return "SleepingWorkInfo{" +
                "id=" + id +
                ", sleeping_id=" + sleeping_id +
                ", device_mac='" + device_mac + '\'' +
                ", isOpen=" + isOpen +
                ", name='" + name + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", time=" + time +
                ", music_type=" + music_type +
                ", music_name='" + music_name + '\'' +
                ", music_id=" + music_id +
                ", is_sunset=" + is_sunset +
                ", sleeping_volume=" + sleeping_volume +
                '}';
    }
}
