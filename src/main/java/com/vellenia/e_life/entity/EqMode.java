/*
 * Holds one EQ mode choice for a grid cell. mode and name are fixed at construction, and only the
 * selection flag changes afterwards, through setSelect. toString lists all three fields.
 */
package com.vellenia.e_life.entity;

/**
 * One cell of the EQ mode grid. mode is the number the speaker uses for it (0..5).
 */
public class EqMode {

    private int mode;
    private String name;
    /**
     * The only mutable field. Setting it on one cell leaves every other cell's flag as it was.
     */
    private boolean isSelect;

    public EqMode(int mode, String name, boolean isSelect) {
        this.mode = mode;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "EqMode{" +
                "mode=" + mode +
                ", name='" + name + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
