/*
 * Bus event carrying the new network state. BaseActivity shows its title prompt when
 * mNetWorkConnected is false.
 */
package com.seldafen.event;

public class NetWorkChangedEvent {
    public final boolean mNetWorkConnected;

    public NetWorkChangedEvent(boolean netWorkConnected) {
        mNetWorkConnected = netWorkConnected;
    }
}
