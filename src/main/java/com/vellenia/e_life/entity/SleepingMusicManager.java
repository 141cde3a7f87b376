/*
 * Holds sleeping-music entries in three lists keyed by music type 1, 2 and 3, with a current type
 * that decides which list getSleepingMusicList and the one-argument getSleepingMusic read.
 * setSleepingMusic sorts entries into a list by getMusic_type, getSleepingMusicById searches the
 * lists in type order, and setSelectSleepingMusic makes a type current and flags matching entries
 * while clearing the rest. Unlike BellInfoManager, setCurrentType here accepts any value and
 * setSelectSleepingMusic uses the id as given, with no range check.
 */
package com.vellenia.e_life.entity;

import java.util.ArrayList;
import java.util.List;

public class SleepingMusicManager {
    /**
     * Starts at 1, so the type-1 list is read until the type is changed.
     */
    private int mCurrentType = 1;
    private final List<SleepingMusic> mSleepingMusicNatural;
    private final List<SleepingMusic> mSleepingMusicMusic;
    private final List<SleepingMusic> mSleepingMusicMachinery;

    /**
     * Creates three empty lists that the manager owns and fills through setSleepingMusic.
     */
    public SleepingMusicManager() {
        mSleepingMusicNatural = new ArrayList<>();
        mSleepingMusicMusic = new ArrayList<>();
        mSleepingMusicMachinery = new ArrayList<>();
    }

    /**
     * Stores the given lists themselves, so the caller and the manager share them and see each
     * other's changes; methods that read a null list here throw NullPointerException, while
     * clearAllData skips it.
     */
    public SleepingMusicManager(List<SleepingMusic> mSleepingMusicNatural, List<SleepingMusic> mSleepingMusicMusic, List<SleepingMusic> mSleepingMusicMachinery) {
        this.mSleepingMusicNatural = mSleepingMusicNatural;
        this.mSleepingMusicMusic = mSleepingMusicMusic;
        this.mSleepingMusicMachinery = mSleepingMusicMachinery;
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    /**
     * Accepts any value; a type outside 1 to 3 makes getSleepingMusicList return null and
     * getSleepingMusic(int) return null for every position.
     */
    public void setCurrentType(int mCurrentType) {
        this.mCurrentType = mCurrentType;
    }


    /**
     * Returns the live list for the current type, not a copy, so changes made by the caller change
     * the manager's data.
     */
    public List<SleepingMusic> getSleepingMusicList(){
        List<SleepingMusic> sleepingMusicList = null;
        if(mCurrentType == 1){
            sleepingMusicList = mSleepingMusicNatural;
        }else if(mCurrentType == 2){
            sleepingMusicList = mSleepingMusicMusic;
        }else if(mCurrentType == 3){
            sleepingMusicList = mSleepingMusicMachinery;
        }
        return sleepingMusicList;
    }

    /**
     * An entry whose music type is not 1, 2 or 3 is not stored anywhere, and an entry added twice
     * is kept twice.
     */
    public void setSleepingMusic(SleepingMusic sleepingMusic) {
        if(sleepingMusic.getMusic_type() == 1){
            mSleepingMusicNatural.add(sleepingMusic);
        }else if(sleepingMusic.getMusic_type() == 2){
            mSleepingMusicMusic.add(sleepingMusic);
        }else if(sleepingMusic.getMusic_type() == 3){
            mSleepingMusicMachinery.add(sleepingMusic);
        }
    }

    /**
     * Null when the position is at or past the end of the current list or the type is outside 1 to
     * 3; a negative position makes get throw IndexOutOfBoundsException.
     */
    public SleepingMusic getSleepingMusic(int position){
        if(mCurrentType == 1){
            if(position < mSleepingMusicNatural.size()){
                return mSleepingMusicNatural.get(position);
            }
        }else if(mCurrentType == 2){
            if(position < mSleepingMusicMusic.size()){
                return mSleepingMusicMusic.get(position);
            }
        }else if(mCurrentType == 3){
            if(position < mSleepingMusicMachinery.size()){
                return mSleepingMusicMachinery.get(position);
            }
        }
        return null;
    }
    /**
     * Checks type 1, then 2, then 3 and returns the first id match, so an entry with the same id
     * in a later list is never returned; null when nothing matches.
     */
    public SleepingMusic getSleepingMusicById(int music_id){
        if(mSleepingMusicNatural.size() > 0){
            for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                if(sleepingMusic.getMusic_id() == music_id){
                    return sleepingMusic;
                }
            }
        }
        if(mSleepingMusicMusic.size() > 0){
            for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                if(sleepingMusic.getMusic_id() == music_id){
                    return sleepingMusic;
                }
            }
        }
        if(mSleepingMusicMachinery.size() > 0){
            for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                if(sleepingMusic.getMusic_id() == music_id){
                    return sleepingMusic;
                }
            }
        }
        return null;
    }
    /**
     * Reads the list named by type rather than mCurrentType, with the same bounds rule as
     * getSleepingMusic(int).
     */
    public SleepingMusic getSleepingMusic(int type,int position){
        if(type == 1){
            if(position < mSleepingMusicNatural.size()){
                return mSleepingMusicNatural.get(position);
            }
        }else if(type == 2){
            if(position < mSleepingMusicMusic.size()){
                return mSleepingMusicMusic.get(position);
            }
        }else if(type == 3){
            if(position < mSleepingMusicMachinery.size()){
                return mSleepingMusicMachinery.get(position);
            }
        }
        return null;
    }
    public void setSelectSleepingMusic(int type,int music_id){
        // The type becomes current even when it is outside 1 to 3; then no flags change below, but
        // the current-type getters return null.
        mCurrentType = type;
        // Example: type 2 with id 7 clears every entry in lists 1 and 3 and flags only the id-7
        // entries in list 2; if list 2 has no id 7, no entry is left selected.
        if(type == 1){
            if(mSleepingMusicNatural.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                    if(sleepingMusic.getMusic_id() == music_id){
                        sleepingMusic.setIsSelect(true);
                    }else {
                        sleepingMusic.setIsSelect(false);
                    }
                }
            }

            if(mSleepingMusicMusic.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMachinery.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                    sleepingMusic.setIsSelect(false);
                }
            }
        }else if(type == 2){
            if(mSleepingMusicNatural.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMusic.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                    if(sleepingMusic.getMusic_id() == music_id){
                        sleepingMusic.setIsSelect(true);
                    }else {
                        sleepingMusic.setIsSelect(false);
                    }
                }
            }
            if(mSleepingMusicMachinery.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                    sleepingMusic.setIsSelect(false);
                }
            }
        } else if(type == 3){
            if(mSleepingMusicNatural.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMusic.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMachinery.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                    if(sleepingMusic.getMusic_id() == music_id){
                        sleepingMusic.setIsSelect(true);
                    }else {
                        sleepingMusic.setIsSelect(false);
                    }
                }
            }
        }
    }
    public void cancelSelect(){
        // Clears the lists other than the current type's and leaves that list's flags as they are;
        // any current type besides 1 and 2, including ones outside 1 to 3, is treated as 3.
        if(mCurrentType == 1){
            if(mSleepingMusicMusic.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMachinery.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                    sleepingMusic.setIsSelect(false);
                }
            }
        }else if(mCurrentType == 2){
            if(mSleepingMusicNatural.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMachinery.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMachinery){
                    sleepingMusic.setIsSelect(false);
                }
            }
        }else {
            if(mSleepingMusicNatural.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicNatural){
                    sleepingMusic.setIsSelect(false);
                }
            }
            if(mSleepingMusicMusic.size() > 0){
                for (SleepingMusic sleepingMusic : mSleepingMusicMusic){
                    sleepingMusic.setIsSelect(false);
                }
            }
        }
    }
    /**
     * Builds the text from every entry in all three lists, so its length grows with the stored
     * data.
     */
    @Override
    public String toString() {
        return "BellInfoManager{" +
                "mCurrentType=" + mCurrentType + "mSleepingMusicNatural=" + mSleepingMusicNatural.toString() +
                ", mSleepingMusicMusic=" + mSleepingMusicMusic.toString() +
                ", mSleepingMusicMachinery=" + mSleepingMusicMachinery.toString() +
                '}';
    }

    /**
     * Empties the lists in place, so lists handed in through the constructor or returned by
     * getSleepingMusicList are emptied as well; the current type is kept.
     */
    public void clearAllData(){
        if(mSleepingMusicNatural != null && mSleepingMusicNatural.size() > 0){
            mSleepingMusicNatural.clear();
        }
        if(mSleepingMusicMusic != null && mSleepingMusicMusic.size() > 0){
            mSleepingMusicMusic.clear();
        }
        if(mSleepingMusicMachinery != null && mSleepingMusicMachinery.size() > 0){
            mSleepingMusicMachinery.clear();
        }
    }
}
