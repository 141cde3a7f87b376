// Stand-in for the maker's network library (com.vellenia.net), written from the app's callers.
package com.vellenia.net;

/**
 * Hooks of the maker's network layer. Nothing signs in here, so nothing calls them.
 */
public interface NetInterface {

    /** Run before signing in again. */
    interface IRelogin {
        void relgoinBefor();
    }
}
