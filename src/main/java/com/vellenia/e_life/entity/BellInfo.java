/*
 * Describes one selectable bell: its id, the type number that BellInfoManager uses to pick its
 * list, a display name, an icon value and a selection flag. It is mutable, and BellInfoManager
 * changes isSelect in place on the instances it holds, so every reference to the same BellInfo
 * sees those changes.
 */
package com.vellenia.e_life.entity;

public class BellInfo {

    private int bell_id;
    private int bell_type;
    private String name;
    private int icon;
    private boolean isSelect;

    public BellInfo(){}

    /**
     * Leaves bell_type and icon at 0; with type 0, BellInfoManager.setBellInfo matches no list, so
     * such a bell is not stored there.
     */
    public BellInfo(int bell_id, String name, boolean isSelect){
        this.bell_id = bell_id;
        this.name = name;
        this.isSelect = isSelect;
    }
    public BellInfo(int bell_id, int bell_type, String name, boolean isSelect, int icon) {
        this.bell_id = bell_id;
        this.bell_type = bell_type;
        this.name = name;
        this.isSelect = isSelect;
        this.icon = icon;
    }

    public int getBell_id() {
        return bell_id;
    }

    public void setBell_id(int bell_id) {
        this.bell_id = bell_id;
    }

    public int getBell_type() {
        return bell_type;
    }

    public void setBell_type(int bell_type) {
        this.bell_type = bell_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "BellInfo{" +
                "bell_id=" + bell_id +
                ", bell_type=" + bell_type +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", isSelect=" + isSelect +
                '}';
    }
}
