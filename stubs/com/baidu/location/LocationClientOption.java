// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): whether to look
// up the address and how often to repeat the fix (0 = once).
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
