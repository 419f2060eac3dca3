/*
 * Asks the host activity for six runtime permissions and reports onAllGranted once none is
 * outstanding. requestPermissions gathers the missing ones and issues one system request with
 * request code 0. The activity must pass the system's answer to onRequestPermissionsResult. That
 * method then reports success, asks again, or shows a shared non-cancelable dialog when a denied
 * permission offers no rationale. The dialog is built once in the constructor; its buttons either
 * finish the activity or open the app's system settings page.
 */
package com.garvebex.life.ui.login.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper implements PermissionRequester {

    private Activity activity;
    private AlertDialog dialog;
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE};
    private final PermissionGrantedCallback grantCallback;

    /**
     * Building the dialog here means showDialog can rely on dialog being non-null.
     */
    public PermissionHelper(Activity activity, PermissionGrantedCallback grantCallback) {
        this.activity = activity;
        this.grantCallback = grantCallback;
        buildDialog();
    }

    private void buildDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限");
        // 拒绝，退出应用
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.this.dialog.dismiss();
                // 关闭页面
                activity.finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.this.dialog.dismiss();
                // Nothing in this class re-checks permissions on return from settings; another
                // requestPermissions call is needed for that.
                openAppSettings();
            }
        });
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        dialog = builder.create();

    }

    private void showDialog() {
        // Repeated denials can reach showDialog again; the guard keeps one dialog on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /*启动应用的设置*/
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public void requestPermissions() {

        // Below API 23 permissions are granted at install, so success is reported at once and
        // synchronously.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // API level 23 以下无需动态申请权限
            grantCallback.onAllGranted();
            return;
        }

        // 定义一个集合，存储尚未获取的权限
        List<String> requestPermissions = new ArrayList<>();
        for (String per : permissions) {
            // 未授予该权限或需要向用户说明时，加入申请列表
            if ((ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, per)) {
                requestPermissions.add(per);
            }
        }

        // 如果存在没有获取授权的权限，就去提起申请
        if (requestPermissions.size() > 0) {
            // The answer arrives later through the activity. For example, if only CAMERA and
            // CALL_PHONE are missing, this array holds just those two.
            ActivityCompat.requestPermissions(activity,
                    requestPermissions.toArray(new String[requestPermissions.size()]), 0);
        } else grantCallback.onAllGranted();

    }

    /**
     * The request code is not checked, so the activity must forward only the results of this
     * helper's request.
     */
    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {

        // An empty result array means the request was cancelled; the method then returns with no
        // callback and no dialog.
        if (grantResults.length == 0) return;
        List<String> list = new ArrayList<>();
        // 最后一项授权结果不参与判断
        for (int i = 0; i < grantResults.length; i++) {
            // permissions and grantResults are parallel arrays, so index i pairs each name with
            // its outcome.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) list.add(permissions[i]);
        }

        // 权限都已经通过了
        if (list.isEmpty()) {
            grantCallback.onAllGranted();
            return;
        }
        // If any denied permission no longer offers a rationale (for example, "don't ask again"
        // was checked), the settings dialog replaces further requests.
        for (String permission : list) {
            // 判断用户是否点击了不再提醒
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showDialog();
                return;
            }
        }
        // Each denied permission still offers a rationale, so the missing set is rebuilt and
        // requested again; this repeats until all are granted or one stops offering a rationale.
        requestPermissions();

    }
}
