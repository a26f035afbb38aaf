/*
 * Rewarded-video wrapper. It keeps its own IRewardVideoAdWorker and needs no container, so
 * setAdParamFunc is overridden to skip adding the layer. An nType 1 request recycles any old
 * worker, then creates a new one with a random ID and starts loading. An nType 2 request shows the
 * video if it is ready; otherwise it starts loading or creation and sends "viode_fail" to
 * JavaScript at once. Only a completed video sends "viode_success".
 */
package com.lorsalin.tankcharge;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * 视频广告对象
 */
public class ViodeClass extends AdClass {

    /**
     * This worker, not the inherited mAdWorker, holds the video ad; it is created in
     * doCreateAdFunc and cleared in onDestroy.
     */
    private IRewardVideoAdWorker videoAdWorker = null;

    @Override
    public void setAdParamFunc(MainActivity _mainActivity, EgretNativeAndroid _nativeAndroid) {
        // The base version is not called, so container stays null and no layer is added.
        mainActivity = _mainActivity;
        nativeAndroid = _nativeAndroid;
    }

    @Override
    protected void doCreateAdFunc() {
        try {
            // The ID is chosen once at creation; later reloads through doLoadFunc reuse this
            // worker and its ID.
            videoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(mainActivity, getAdID(0), AdType.AD_REWARDED_VIDEO);
            videoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdLoaded(int i) {

                }

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {
                    // Only full completion reports success; a video dismissed early sends nothing.
                    nativeAndroid.callExternalInterface("sendToJS", "viode_success");
                }
            });
            videoAdWorker.load();
        } catch (Exception e) {
            // Failures here are only printed, with no toast and no message to JavaScript.
            e.printStackTrace();
        }
    }

    private void doLoadFunc() {
        if (videoAdWorker != null) {
            if (!videoAdWorker.isReady()) {
                try {
                    videoAdWorker.load();
                } catch (Exception e) {
                    sendMakeTxt(e.getMessage());
                }
            }
        }
    }

    @Override
    protected void doShowAdFunc() {
        try {
            if (videoAdWorker != null) {
                if (!videoAdWorker.isReady()) {
                    doLoadFunc();
                    // The fail reply is sent right after loading starts, so the game must ask
                    // again to show the video once it has loaded.
                    nativeAndroid.callExternalInterface("sendToJS", "viode_fail");
                } else {
                    videoAdWorker.show();
                }
            } else {
                // With no worker yet, because nType 1 never came or the worker was destroyed, one
                // is created and loaded, and this request still reports failure.
                doCreateAdFunc();
                nativeAndroid.callExternalInterface("sendToJS", "viode_fail");
            }
        } catch (Exception e) {
            nativeAndroid.callExternalInterface("sendToJS", "viode_fail");
            sendMakeTxt(e.getMessage());
        }
    }

    /**
     * 根据广告类型获取广告ID
     *
     * @param adType 广告类型
     * @return 广告ID
     */
    @Override
    protected String getAdID(int adType) {
        String _id = null;
        // Gives 0 to 3; for example 0.9 times 4 is 3.6, floored to 3, which falls to the default
        // branch.
        double r = Math.floor(Math.random() * 4);
        switch ((int) r) {
            case 0:
                _id = "YOUR_REWARD_VIDEO_AD_ID_0";
                break;
            case 1:
                _id = "YOUR_REWARD_VIDEO_AD_ID_1";
                break;
            case 2:
                _id = "YOUR_REWARD_VIDEO_AD_ID_2";
                break;
            default:
                _id = "YOUR_REWARD_VIDEO_AD_ID_3";
                break;
        }
        return _id;
    }

    @Override
    protected void onDestroy() {
        // The base hook is empty; cleanup recycles and clears videoAdWorker, and the inherited
        // mAdWorker is not touched.
        super.onDestroy();
        try {
            if (videoAdWorker != null) {
                videoAdWorker.recycle();
                videoAdWorker = null;
            }
        } catch (Exception e) {
            sendMakeTxt(e.getMessage());
        }
    }
}
