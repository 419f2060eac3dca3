package com.garvebex.life.ui.login.permission;

/**
 * The activity's permission result must be forwarded to onRequestPermissionsResult for the flow to
 * continue.
 */
public interface PermissionRequester {

    /**
     * 权限申请
     */
    void requestPermissions();

    /**
     * 权限申请回调
     *
     * @param permissions  权限组
     * @param grantResults 授权结果组
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);

}
