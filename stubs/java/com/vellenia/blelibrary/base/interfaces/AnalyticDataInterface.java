// Stand-in for the maker's BLE library (com.vellenia.blelibrary), written from the app's callers.
package com.vellenia.blelibrary.base.interfaces;

/**
 * How a command's reply would be read. Each command of SjtyBleDevice passes one to
 * BaseDevice.sendCommand; replies reach the app through BleCallbackHelper.notifyValueCallBack.
 */
public interface AnalyticDataInterface<T> {

    String notifiUuId();

    T analyticData(String data);

    String getTopString();

    /** Receiver of a parsed reply. Every caller passes null, so it declares nothing. */
    interface ReturnDataInterface<T> {
    }
}
