/*
 * A plain holder that LicenseProcess.getDeviceDetail fills from Global.sImei.
 */
package com.BrivoLin.model;

/**
 * The device id that the licence check sends.
 */
public class DeviceDetailModel {
    public String imei;
}
