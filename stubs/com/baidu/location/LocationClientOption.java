// Stands in for the Baidu location SDK's LocationClientOption (not served). The stand-in client
// reports one fix from a setting, so these options change nothing.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
