/*
 * Base activity whose onCreate fits the status bar for every subclass, plus two static loaders
 * that fill the shared managers in Base from JSON assets. Each loader calls clearAllData on its
 * manager and reads the whole asset through the class loader into one string. It then parses a
 * named array and adds one entity per element, taking an icon resource by index from the matching
 * static table. The loaders use only the passed Context and no activity state.
 */
package com.vellenia.e_life.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.vellenia.e_life.R;
import com.vellenia.e_life.entity.BellInfo;
import com.vellenia.e_life.entity.SleepingMusic;
import com.vellenia.e_life.utils.Base;
import com.vellenia.e_life.utils.StatusBarUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    private final static String TAG = "BaseActivity";


    //白噪音图标
    private static final int[] icons = {
            R.mipmap.ic_brown_noise,
            R.mipmap.ic_ceiling_fan,
            R.mipmap.ic_fan_noise,
            R.mipmap.ic_windbell,
            R.mipmap.ic_little_star,
            R.mipmap.ic_lullabye,
            R.mipmap.ic_weightless,
            R.mipmap.ic_train,
            R.mipmap.ic_bells,
            R.mipmap.ic_bonefire,
            R.mipmap.ic_insect_chirping,
            R.mipmap.ic_birds_chirping,
            R.mipmap.ic_ocean_wave,
            R.mipmap.ic_stream,
            R.mipmap.ic_thunderstorm
    };

    //闹钟铃声图标
    private static final int[] bell_icons = {
            R.mipmap.ic_alarm_01,
            R.mipmap.ic_alarm_02,
            R.mipmap.ic_alarm_03,
            R.mipmap.ic_alarm_04,
            R.mipmap.ic_alarm_05,
            R.mipmap.ic_alarm_06
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every subclass through super.onCreate, before the subclass inflates its own
        // layout.
        StatusBarUtils.fitSystemBar(this, false);
    }

    /**
     * Clears the bell manager, then adds one BellInfo per element of the bell_info array. Only
     * IOException and JSONException are caught and printed, so a JSONException partway through
     * leaves the entries added so far in the manager.
     */
    public static void getBellInfo(Context context) {
        Base.sBellInfoManager.clearAllData();
        long time = System.currentTimeMillis();
        Log.e(TAG, "===run:getBellInfo:1: " + time);
        try {
            // If the resource is absent the stream is null, and building the reader on the next
            // line then throws an exception that neither catch handles.
            InputStream is = context.getClass().getClassLoader().getResourceAsStream("assets/json/alarm_bell_info.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are joined without separators, which leaves valid JSON parseable because
            // newlines between tokens are only whitespace.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            is.close();//关闭输入流
            bf.close();
            try {
                JSONObject jsonObject = new JSONObject(builder.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("bell_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    int id = object.getInt("id");
                    int bell_id = object.getInt("bell_id");
                    int bell_type = object.getInt("bell_type");
                    String name = object.getString("name");
                    boolean isSelect = object.getBoolean("isSelect");
                    // The icon is picked with the id field while the entity stores bell_id; an id
                    // outside 0 to 5 throws ArrayIndexOutOfBoundsException, which is not caught
                    // here.
                    Base.sBellInfoManager.setBellInfo(new BellInfo(bell_id, bell_type, name, isSelect, bell_icons[id]));
                }
                Log.e(TAG, "===run:getBellInfo:2: " + (Base.sBellInfoManager.getBellInfoList() == null ? null : Base.sBellInfoManager.getBellInfoList().toString()) + " time: " + (System.currentTimeMillis() - time));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-and-parse flow as getBellInfo, for the sleeping_music array; here music_id both
     * picks the icon and is stored in the entity.
     */
    public static void getSleepingMusic(Context context) {
        Base.sSleepingMusicManager.clearAllData();
        long time = System.currentTimeMillis();
        Log.e(TAG, "===run:getSleepingMusic:1: " + time);
        try {
            InputStream is = context.getClass().getClassLoader().getResourceAsStream("assets/json/sleeping_music_info.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            is.close();//关闭输入流
            bf.close();
            try {
                JSONObject jsonObject = new JSONObject(builder.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("sleeping_music");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    int music_id = object.getInt("music_id");
                    int music_type = object.getInt("music_type");
                    String music_name = object.getString("music_name");
                    boolean isSelect = object.getBoolean("isSelect");
                    Base.sSleepingMusicManager.setSleepingMusic(new SleepingMusic(music_id, music_type, music_name, isSelect, icons[music_id]));
                }
                Log.e(TAG, "===run:getSleepingMusic:2: " + (Base.sSleepingMusicManager.getSleepingMusicList() == null ? null : Base.sSleepingMusicManager.getSleepingMusicList().size()) + " time: " + (System.currentTimeMillis() - time));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
