package com.vellenia.e_life.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * No-op implementation of all six IBleActionStateChangedListener callbacks, so a subclass
 * overrides only the events it needs. BleListenerReceiverManager stores and calls instances of
 * this class.
 */
public class BleActionStateChangedListener implements IBleActionStateChangedListener {
    @Override
    public void STATE_OFF() {

    }

    @Override
    public void STATE_ON() {

    }

    @Override
    public void STATE_TURNING_OFF() {

    }

    @Override
    public void STATE_TURNING_ON() {

    }

    @Override
    public void ACTION_ACL_CONNECTED(BluetoothDevice device) {

    }

    @Override
    public void ACTION_ACL_DISCONNECTED(BluetoothDevice device) {

    }
}
