/*
 * Base class for ad wrappers that the JavaScript game drives with JSON requests. setAdParamFunc
 * must run first: it stores the activity and native runtime and adds a full-width layer anchored
 * bottom-centre for subclasses to draw ads into. playAdFunc reads "nType" and routes to the hooks:
 * 1 recycles then recreates the ad, 2 shows it, any other number recycles it. The hooks do nothing
 * here, so subclasses supply all ad behaviour.
 */
package com.lorsalin.tankcharge;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告父类
 */
public class AdClass {
    protected MainActivity mainActivity = null;
    protected EgretNativeAndroid nativeAndroid = null;
    protected ViewGroup container = null;

    //小米广告类
    protected IAdWorker mAdWorker = null;

    /**
     * addContentView places the new FrameLayout over the existing content instead of replacing it,
     * so each call adds one more layer.
     */
    public void setAdParamFunc(MainActivity _mainActivity, EgretNativeAndroid _nativeAndroid) {
        mainActivity = _mainActivity;
        nativeAndroid = _nativeAndroid;
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mainActivity.addContentView(frameLayout, layoutParams);
        container = frameLayout;

    }

    /**
     * nType may arrive as a JSON number or string because it is turned into text and then parsed;
     * a missing key raises JSONException, which is shown as a toast with "_1" appended.
     */
    public void playAdFunc(JSONObject jsonObject) {
        try {
            String nType = jsonObject.get("nType").toString();
            switch (Integer.parseInt(nType)) {
                case 1:
                    // Destroying first recycles any earlier worker before a new one is stored in
                    // the shared field.
                    onDestroy();
                    doCreateAdFunc();
                    break;
                case 2:
                    doShowAdFunc();
                    break;
                default:
                    onDestroy();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMakeTxt(e.getMessage() + "_1");
        }
    }

    protected void sendMakeTxt(String text) {
        Toast.makeText(mainActivity, text, Toast.LENGTH_LONG).show();
    }

    protected void doCreateAdFunc() {

    }

    protected void doShowAdFunc() {

    }

    protected String getAdID(int adType) {
        return "";
    }

    protected void onDestroy() {

    }
}
