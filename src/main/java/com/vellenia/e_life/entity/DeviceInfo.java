/*
 * Carries one device's name, address and alias, plus an id that stays 0 until DeviceInfoDao_Impl
 * sets it from a stored row. Inserting with id 0 lets SQLite pick the id. The address has no
 * setter, so it is fixed at construction.
 */
package com.vellenia.e_life.entity;

/**
 * A speaker the app has seen, stored in table DeviceInfo (the address in column mac). riss and
 * connected are screen state for the device list only and are not stored.
 */
public class DeviceInfo {

    private int id;
    private String name;
    private String mac;
    private String alias;
    private int riss;
    private boolean connected;

    /**
     * name and address may be null, in which case they are stored as NULL.
     */
    public DeviceInfo(String name, String address) {
        this.name = name;
        this.mac = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Bluetooth address, stored as mac.
     */
    public String getAddress() {
        return mac;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * riss is only written here and read only by toString.
     */
    public void setRiss(int riss) {
        this.riss = riss;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", alias='" + alias + '\'' +
                ", riss=" + riss +
                ", connected=" + connected +
                '}';
    }
}
