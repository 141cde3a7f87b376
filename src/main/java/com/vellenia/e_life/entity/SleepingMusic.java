/*
 * Holds one sleep sound for display and selection. id, type, name and icon are set once in the
 * constructor and have only getters, while the selection flag can be flipped through setIsSelect.
 * toString prints every field.
 */
package com.vellenia.e_life.entity;

/**
 * One sleep sound. music_type decides which SleepingMusicManager list it joins (1, 2 or 3), and
 * icon is the mipmap shown in its cell.
 */
public class SleepingMusic {

    private int music_id;
    private int music_type;
    private String music_name;
    /**
     * The only field with a setter. Flipping it on one sound does not touch any other sound.
     */
    private boolean isSelect;
    /**
     * Kept as an int resource id; no drawable is held here.
     */
    private int icon;

    public SleepingMusic(int music_id, int music_type, String music_name, boolean isSelect, int icon) {
        this.music_id = music_id;
        this.music_type = music_type;
        this.music_name = music_name;
        this.isSelect = isSelect;
        this.icon = icon;
    }

    public int getMusic_id() {
        return music_id;
    }

    public int getMusic_type() {
        return music_type;
    }

    public String getMusic_name() {
        return music_name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "SleepingMusic{" +
                "music_id=" + music_id +
                ", music_type=" + music_type +
                ", music_name='" + music_name + '\'' +
                ", isSelect=" + isSelect +
                ", icon=" + icon +
                '}';
    }
}
