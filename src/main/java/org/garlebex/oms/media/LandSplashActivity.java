/*
 * Shows a landscape splash ad before the game's main screen. onCreate sets the layout and
 * immersive full screen. On Android 6.0 and later it first checks runtime permissions, and the ad
 * is fetched only once they are granted. The ad SDK reports back through the listener callbacks:
 * dismissal goes to next(), while a load failure or construction exception goes to jump().
 * onPause, onResume and next() share mCanJump, so the main screen opens only after the ad is
 * dismissed and the activity is in the foreground.
 */
package org.garlebex.oms.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.opos.mobad.api.ad.LandSplashAd;
import com.opos.mobad.api.listener.ISplashAdListener;
import com.opos.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

import org.garlebex.player.PlayerMainActivity;

/**
 * 横版开屏
 */
public class LandSplashActivity extends Activity implements ISplashAdListener {
    private static final String TAG = "LandSplashActivity";
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Two-step handshake flag: the first of dismissal or resume sets it, and the second sees it
     * true and launches. onPause clears it so no launch happens while the activity is hidden.
     */
    private boolean mCanJump = false;
    private LandSplashAd mLandSplashAd = null;
    /**
     * Collects the permissions still missing; it is filled once per checkAndRequestPermissions
     * call.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    // 拉取广告的超时时长（ms）
    private static final int FETCH_TIME_OUT = 3000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by resource name at run time, so "ad_activity_splash" must exist
        // in this package's resources.
        setContentView(getResources().getIdentifier("ad_activity_splash", "layout", getPackageName()));

        // 沉浸式全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用api
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Runtime permissions apply from API 23, the first level above LOLLIPOP_MR1 (22).
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页禁止用户使用返回键和Home键
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes the key, so Back does not close the splash before the ad
            // resolves.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查并申请权限
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // An empty list means both permissions are already held, so the ad is fetched without a
        // dialog.
        if (mNeedRequestPMSList.size() == 0) {
            // 说明权限已经都申请到了，直接进入
            fetchSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);

            // The result comes back in onRequestPermissionsResult with REQUEST_PERMISSIONS_CODE.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(Constants.APP_TITLE)
                    .setDesc(Constants.APP_DESC)
                    .build();
            // This activity is passed as the listener, so show, click, dismiss and failure events
            // arrive in the callbacks below.
            mLandSplashAd = new LandSplashAd(this, Constants.LAND_SPLASH_POS_ID, this, splashAdParams);
        } catch (Exception e) {
            // Any exception while building the params or the ad skips the ad and leaves the screen
            // through jump().
            Log.w("OMS_MEDIA", "LandSplashActivity -> fetchSplashAd", e);

            // 拉取开屏广告出现异常，直接跳转
            jump();
        }
    }

    /**
     * 判断是否获取到必要的权限，READ_PHONE_STATE：获取唯一标识符；WRITE_EXTERNAL_STORAGE：写入存储。
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * 进入主页，优先进入原生开屏页，如没有配置原生广告位、则进入游戏主界面
     */
    private void jump() {
        Class clazz = PlayerMainActivity.class;
        // With NATIVE_POS_ID "118192", the ID is neither empty nor "0", so control goes to
        // NativeSplashActivity. A value of "0" or "" would open PlayerMainActivity directly.
        if (!TextUtils.isEmpty(Constants.NATIVE_POS_ID) && !Constants.NATIVE_POS_ID.equals("0")) {
            clazz = NativeSplashActivity.class;
        }

        Intent intent = new Intent(this, clazz);
        startActivity(intent);

        finish();
    }

    /**
     * 下个Activity启动点
     */
    private void next() {
        // Unlike jump(), this path always targets PlayerMainActivity. Only the second call
        // launches it; the first call just sets the flag.
        if (mCanJump) {
            Intent intent = new Intent(this, PlayerMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdClick() {
        Log.d("OMS_MEDIA", "LandSplashActivity -> onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d("OMS_MEDIA", "LandSplashActivity -> onAdDismissed");

        // 结束启动页
        next();
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdShow() {
        Log.d("OMS_MEDIA", "LandSplashActivity -> onAdShow");
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        // A null errMsg is logged as "null" instead of failing the concatenation.
        Log.d("OMS_MEDIA", "LandSplashActivity -> onAdFailed code=" + errCode + ", errMsg=" + (errMsg == null ? "null" : errMsg));

        // 适当的时候结束启动页
        jump();
    }

    @Override
    protected void onDestroy() {
        // The field stays null if the ad was never fetched or its constructor threw.
        if (mLandSplashAd != null) {
            // 防止泄露
            mLandSplashAd.destroyAd();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("OMS_MEDIA", "LandSplashActivity -> onPause");

        // 暂停期间不允许跳转
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        Log.d("OMS_MEDIA", "LandSplashActivity -> onResume");

        super.onResume();

        // A dismissal that arrived while paused left the flag true, so resuming completes the jump
        // here.
        if (mCanJump) {
            // 如果是被标识为可以跳转的，则代表开屏广告已经展示完毕，可以执行跳转
            next();
        }

        // Marks the activity as visible, so a later dismissal can launch through next().
        mCanJump = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // 本次申请权限已申请到必要权限
                if (hasNecessaryPMSGranted()) {
                    // SDK的接入第一步，初始化得到context
                    OMSMediaManager.initContext(this);
                    fetchSplashAd();
                } else {
                    // If either permission is denied, the toast and settings page replace the ad.
                    Toast.makeText(this, "缺少游戏运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                    // 打开应用详情设置页，引导用户开启权限
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI opens this app's own details page. The activity then
                    // finishes, so the flow restarts from a fresh launch.
                    intent.setData(Uri.parse("package:" + getPackageName()));

                    startActivity(intent);

                    finish();
                }

                break;
        }
    }
}
