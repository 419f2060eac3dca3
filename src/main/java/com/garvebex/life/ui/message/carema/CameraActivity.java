/*
 * Shows a full-screen camera view that takes a photo or records a video, then hands the saved file
 * path back to the caller as an activity result. initData finds the camera view and starts an
 * orientation listener that keeps telling the view the phone's rotation. initListener reads the
 * save directory and the jumpCode and duration extras, asks for storage, audio and camera
 * permissions on Android M and later, and configures the view. A photo returns code 301 with
 * photoUrl, a video 302 with videoUrl, and quitting finishes without setting a result.
 */
package com.garvebex.life.ui.message.carema;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.FileUtils;

/**
 * 摄像头
 */
public class CameraActivity extends BaseActivity {

    private String logTag = "CameraActivity";
    private JCameraView cameraView; //自定义相机
    private String savePath;
    private int jumpCode = 0;//跳转区分码
    private int duration = 0;
    private PhoneOrientationListener orientationListener;//方向感应器

    @Override
    protected int getLayoutId() {
        // Window features must be requested before content is set, so this relies on the layout id
        // being fetched before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        return R.layout.activity_carema;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        //这是视频保存路径
        savePath = FileUtils.getVideoDir().getPath();
        jumpCode = getIntent().getIntExtra("jumpCode", 0);
        duration = getIntent().getIntExtra("duration", 0);
        requestCameraPermissions();
        // initCamera dereferences cameraView, so initData must already have run.
        initCamera();
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when all three are
            // granted; e.g. one denial gives -1 and triggers the request.
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (check != PackageManager.PERMISSION_GRANTED) { // 缺少权限时申请
                // Request code 100 is the value onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 100);
            }
        }
    }

    /**
     * 请求相机权限的回调
     */
    @Override
    @TargetApi( Build.VERSION_CODES.M )
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array arrives when the request is interrupted; nothing is decided
            // then and the activity stays open.
            if (grantResults.length < 1) {
                return;
            }
            // Each denied entry adds 1, so check counts the denials among the three results, read
            // in the order they were requested.
            int check = (grantResults[0] == PackageManager.PERMISSION_GRANTED ? 0 : 1) +
                    (grantResults[1] == PackageManager.PERMISSION_GRANTED ? 0 : 1) +
                    (grantResults[2] == PackageManager.PERMISSION_GRANTED ? 0 : 1);
            if (check == 0) { //表示所有权限都已授予
                // After a grant the camera view is resumed; on any denial the activity closes with
                // a hint to enable the permissions in settings.
                cameraView.onResume();
            } else {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        cameraView.setSaveVideoPath(savePath);
        cameraView.setJumpCode(jumpCode);
        cameraView.setDuration(duration);
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String url = FileUtil.saveBitmap(bitmap); //图片的存储路径
                Intent intent = new Intent();
                intent.putExtra("photoUrl", url);
                // 301 marks a photo result; the caller reads the path from photoUrl.
                setResult(301, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = new Intent();
                intent.putExtra("videoUrl", url);
                // 302 marks a video result under videoUrl; the first frame bitmap is not passed
                // on.
                setResult(302, intent);
                finish();
            }

            @Override
            public void quit() {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //拍摄视频窗口
        cameraView = findViewById(R.id.jcameraview);
        orientationListener = new PhoneOrientationListener(this); //初始化手机方向感应
        orientationListener.enable();
    }

    /**
     * 相机横竖屏切换需要，完善
     */
    private class PhoneOrientationListener extends OrientationEventListener {
        public PhoneOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        /**
         * Buckets the 0 to 359 sensor angle into quarter turns, each bucket including its upper
         * edge: e.g. 30 and 45 give 90, 100 gives 180, 200 gives 270, and 300 or 315 give 0.
         */
        private int toRotation(int orientation) {
            if (orientation > 315 || orientation <= 45) {//手机正竖
                return 90;
            } else if (orientation <= 135 && orientation > 45) {//手机正横朝左
                return 180;
            } else if (orientation <= 225 && orientation > 135) {//手机倒竖
                return 270;
            } else {//手机正横朝右
                return 0;
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN is reported when the device lies flat; the rotation last set on
            // the view is kept.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            int rotation = toRotation(orientation);
            Log.i(logTag, "当前屏幕手持角度:" + rotation + "°");
            if (cameraView != null) {
                cameraView.setOrientation(rotation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            // Disabling stops the sensor callbacks, which would otherwise keep reaching this
            // activity's camera view after it is destroyed.
            orientationListener.disable();
        }
    }
}
