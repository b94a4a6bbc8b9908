/*
 * Shows a native ad's title and description as a splash screen, then moves on to
 * PlayerMainActivity. onCreate sets up the layout and skip button, then starts loading the ad with
 * this activity as listener. The result comes back through onAdSuccess or onAdFailed. A failed
 * load moves on at once, while a loaded ad stays up until skip is tapped, and onDestroy releases
 * the ad.
 */
package org.garlebex.oms.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.opos.mobad.api.ad.NativeAd;
import com.opos.mobad.api.listener.INativeAdListener;
import com.opos.mobad.api.params.INativeAdData;

import java.util.List;

import org.garlebex.player.PlayerMainActivity;

/**
 * 原生开屏
 */
public class NativeSplashActivity extends Activity implements INativeAdListener {
    /**
     * Kept so onDestroy can release it; null until onCreate creates it.
     */
    private NativeAd mNativeAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved by name at runtime, so the layout must ship under this exact name.
        setContentView(getResources().getIdentifier("ad_activity_native_splash", "layout", getPackageName()));

        // 跳过按钮，进入游戏主界面
        findView("native_ad_skip").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        // 拉取原生广告
        mNativeAd = new NativeAd(this, Constants.NATIVE_POS_ID, this);
        mNativeAd.loadAd();
    }

    private View findView(String name) {
        // Ids are looked up by name; a name with no matching view yields null.
        return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }

    /**
     * 进入游戏主界面
     */
    private void jump() {
        startActivity(new Intent(this, PlayerMainActivity.class));
        // Finishing keeps the splash off the back stack.
        finish();
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        Log.d("OMS_MEDIA", "NativeSplashActivity -> onAdSuccess");

        // 展示广告标题和描述
        INativeAdData data = list.get(0);
        ((TextView) findView("native_ad_title")).setText(data.getTitle());
        ((TextView) findView("native_ad_desc")).setText(data.getDesc());
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        Log.d("OMS_MEDIA", "NativeSplashActivity -> onAdFailed code=" + errCode + ", errMsg=" + errMsg);

        // 拉取失败，直接进入游戏
        jump();
    }

    @Override
    protected void onDestroy() {
        if (mNativeAd != null) {
            // 防止泄露
            mNativeAd.destroyAd();
        }

        super.onDestroy();
    }
}
