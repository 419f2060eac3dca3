/*
 * PermissionHelper calls this once no listed permission is still outstanding.
 */
package com.garvebex.life.ui.login.permission;

public interface PermissionGrantedCallback {

    /**
     * 返回授予所有权限的状态
     */
    void onAllGranted();

}
