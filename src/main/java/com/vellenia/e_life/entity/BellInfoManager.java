/*
 * Keeps loaded bells in three lists keyed by type 1, 2 and 3, plus a current type that decides
 * which list the one-argument getters read. setBellInfo sorts incoming bells into a list by
 * bell_type, getBellInfoById searches all three in order, and setSelectBellInfo flags one bell
 * while clearing every other stored bell for types 1 to 3. The lists are created once and only
 * filled or emptied, so lists returned by getBellInfoList stay tied to the live data; after
 * clearAllData, lookups find nothing until setBellInfo runs again.
 */
package com.vellenia.e_life.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BellInfoManager {
    private static final String TAG = "BellInfoManager";
    /**
     * Starts at 1, so the type-1 list is read until the type changes.
     */
    private int mCurrentType = 1;
    /**
     * The three lists are final and created in the instance initializer below, so they are never
     * null.
     */
    private final List<BellInfo> mBellNatural;
    private final List<BellInfo> mBellMusic;
    private final List<BellInfo> mBellMachinery;
    {
        mBellNatural = new ArrayList<>();
        mBellMusic = new ArrayList<>();
        mBellMachinery = new ArrayList<>();
    }
    public int getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(int mCurrentType) {
        // Only 1 is accepted; any other value, including 2 and 3, resets the type to 1, so only
        // setSelectBellInfo can make another list current.
        if(mCurrentType == 1) {
            this.mCurrentType = mCurrentType;
        }else {
            this.mCurrentType = 1;
        }
    }

    /**
     * Returns the live list for the current type, not a copy, so changes made by the caller change
     * the manager's data; a current type outside 1 to 3 gives null.
     */
    public List<BellInfo> getBellInfoList(){
        List<BellInfo> bellInfoList = null;
        if(mCurrentType == 1){
            bellInfoList = mBellNatural;
        }else if(mCurrentType == 2){
            bellInfoList = mBellMusic;
        }else if(mCurrentType == 3){
            bellInfoList = mBellMachinery;
        }
        Log.d(TAG, "===getBellInfoList: " + mCurrentType);
        return bellInfoList;
    }
    /**
     * Searches type 1, then 2, then 3 and returns the first bell with a matching id, so when two
     * lists share an id the earlier list wins; null when none matches.
     */
    public BellInfo getBellInfoById(int bell_id){
        if(mBellNatural.size() > 0){
            for (BellInfo bellInfo : mBellNatural){
                if(bellInfo.getBell_id() == bell_id){
                    return bellInfo;
                }
            }
        }
        if(mBellMusic.size() > 0){
            for (BellInfo bellInfo : mBellMusic){
                if(bellInfo.getBell_id() == bell_id){
                    return bellInfo;
                }
            }
        }
        if(mBellMachinery.size() > 0){
            for (BellInfo bellInfo : mBellMachinery){
                if(bellInfo.getBell_id() == bell_id){
                    return bellInfo;
                }
            }
        }
        return null;
    }
    /**
     * Empties the lists without replacing them, so lists already handed out by getBellInfoList
     * become empty too; mCurrentType is left as it is.
     */
    public void clearAllData(){
        if(mBellNatural != null && mBellNatural.size() > 0){
            mBellNatural.clear();
        }
        if(mBellMusic != null && mBellMusic.size() > 0){
            mBellMusic.clear();
        }
        if(mBellMachinery != null && mBellMachinery.size() > 0){
            mBellMachinery.clear();
        }
    }

    /**
     * A bell whose type is not 1, 2 or 3 is dropped, the same bell added twice is stored twice,
     * and a null argument throws NullPointerException.
     */
    public void setBellInfo(BellInfo bellInfo) {
        if(bellInfo.getBell_type() == 1){
            mBellNatural.add(bellInfo);
        }else if(bellInfo.getBell_type() == 2){
            mBellMusic.add(bellInfo);
        }else if(bellInfo.getBell_type() == 3){
            mBellMachinery.add(bellInfo);
        }
    }

    /**
     * Reads the current type's list; a position at or past its end, or a current type outside 1 to
     * 3, gives null, while a negative position passes the check and makes get throw
     * IndexOutOfBoundsException.
     */
    public BellInfo getBellInfo(int position){
        if(mCurrentType == 1){
            if(position < mBellNatural.size()){
                return mBellNatural.get(position);
            }
        }else if(mCurrentType == 2){
            if(position < mBellMusic.size()){
                return mBellMusic.get(position);
            }
        }else if(mCurrentType == 3){
            if(position < mBellMachinery.size()){
                return mBellMachinery.get(position);
            }
        }
        return null;
    }
    /**
     * Same bounds rule as the one-argument form, but the list is chosen by the type argument and
     * mCurrentType is ignored.
     */
    public BellInfo getBellInfo(int type,int position){
        if(type == 1){
            if(position < mBellNatural.size()){
                return mBellNatural.get(position);
            }
        }else if(type == 2){
            if(position < mBellMusic.size()){
                return mBellMusic.get(position);
            }
        }else if(type == 3){
            if(position < mBellMachinery.size()){
                return mBellMachinery.get(position);
            }
        }
        return null;
    }
    public void setSelectBellInfo(int type, int bell_id){
        // Ids 15 to 20 make the given type current; any other id makes type 1 current and replaces
        // the id with 15 for the matching below, which still branches on the type argument.
        if(bell_id >= 15 && bell_id <= 20){
            mCurrentType = type;
        }else {
            mCurrentType = 1;
            bell_id = 15;
        }
        // In the chosen type's list only bells with the matching id end up selected and all bells
        // in the other two lists are cleared; if no id matches, nothing is selected, and a type
        // outside 1 to 3 changes no flags.
        if(type == 1){
            if(mBellNatural.size() > 0){
                for (BellInfo bellInfo : mBellNatural){
                    if(bellInfo.getBell_id() == bell_id){
                        bellInfo.setSelect(true);
                    }else {
                        bellInfo.setSelect(false);
                    }
                }
            }

            if(mBellMusic.size() > 0){
                for (BellInfo bellInfo : mBellMusic){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMachinery.size() > 0){
                for (BellInfo bellInfo : mBellMachinery){
                    bellInfo.setSelect(false);
                }
            }
        }else if(type == 2){
            if(mBellNatural.size() > 0){
                for (BellInfo bellInfo : mBellNatural){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMusic.size() > 0){
                for (BellInfo bellInfo : mBellMusic){
                    if(bellInfo.getBell_id() == bell_id){
                        bellInfo.setSelect(true);
                    }else {
                        bellInfo.setSelect(false);
                    }
                }
            }
            if(mBellMachinery.size() > 0){
                for (BellInfo bellInfo : mBellMachinery){
                    bellInfo.setSelect(false);
                }
            }
        } else if(type == 3){
            if(mBellNatural.size() > 0){
                for (BellInfo bellInfo : mBellNatural){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMusic.size() > 0){
                for (BellInfo bellInfo : mBellMusic){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMachinery.size() > 0){
                for (BellInfo bellInfo : mBellMachinery){
                    if(bellInfo.getBell_id() == bell_id){
                        bellInfo.setSelect(true);
                    }else {
                        bellInfo.setSelect(false);
                    }
                }
            }
        }
    }
    // 取消当前类型以外的所有选择。
    public void cancelSelect(){
        // Unlike setSelectBellInfo, the current type's own list keeps its flags, and any current
        // type other than 1 or 2 is handled as 3.
        if(mCurrentType == 1){
            if(mBellMusic.size() > 0){
                for (BellInfo bellInfo : mBellMusic){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMachinery.size() > 0){
                for (BellInfo bellInfo : mBellMachinery){
                    bellInfo.setSelect(false);
                }
            }
        }else if(mCurrentType == 2){
            if(mBellNatural.size() > 0){
                for (BellInfo bellInfo : mBellNatural){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMachinery.size() > 0){
                for (BellInfo bellInfo : mBellMachinery){
                    bellInfo.setSelect(false);
                }
            }
        }else {
            if(mBellNatural.size() > 0){
                for (BellInfo bellInfo : mBellNatural){
                    bellInfo.setSelect(false);
                }
            }
            if(mBellMusic.size() > 0){
                for (BellInfo bellInfo : mBellMusic){
                    bellInfo.setSelect(false);
                }
            }
        }
    }
    /**
     * Includes every bell's toString, so the text grows with the number of stored bells.
     */
    @Override
    public String toString() {
        return "BellInfoManager{" +
                "mCurrentType=" + mCurrentType + "mBellNatural=" + mBellNatural.toString() +
                ", mBellMusic=" + mBellMusic.toString() +
                ", mBellMachinery=" + mBellMachinery.toString() +
                '}';
    }

}
