/*
 * Holds one sleep duration row. id and display text are fixed, and the selection marker is an int
 * rather than a boolean, changed through setIsSelect. toString prints all fields.
 */
package com.vellenia.e_life.entity;

/**
 * One row of the sleep duration list. isSelect is 1 for the chosen row and 0 for the others.
 */
public class SleepingTime {

    private int id;
    private String time;
    private int isSelect;

    public SleepingTime(int id, String time, int isSelect) {
        this.id = id;
        this.time = time;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * Stores whatever int it is given; nothing here limits it to 0 or 1.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "SleepingTime{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
