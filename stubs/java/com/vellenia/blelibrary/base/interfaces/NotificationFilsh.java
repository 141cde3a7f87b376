// Stand-in for the maker's BLE library (com.vellenia.blelibrary), written from the app's callers.
package com.vellenia.blelibrary.base.interfaces;

/**
 * Told when the descriptor write of BaseDevice.setNotification has completed.
 */
public interface NotificationFilsh {

    /** @param notificationUUID the UUID of the characteristic whose notifications were switched */
    void notificationFilsh(String notificationUUID);
}
