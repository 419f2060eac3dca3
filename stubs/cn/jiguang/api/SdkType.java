package cn.jiguang.api;

/**
 * Plain stand-in for the JCore SDK's SdkType (not served): which SDK a packet is sent for.
 */
public enum SdkType {
    JCORE
}
