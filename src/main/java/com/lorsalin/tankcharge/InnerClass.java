/*
 * Interstitial ad wrapper. An nType 1 request recycles any old worker, then creates one on the
 * shared container and only loads it. An nType 2 request shows the ad once it is ready; otherwise
 * it starts another load so a later request can show it.
 */
package com.lorsalin.tankcharge;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * 插屏广告类
 */
public class InnerClass extends AdClass {

    @Override
    protected void doCreateAdFunc() {
        try {
            // All listener callbacks are empty, so JavaScript receives no result for
            // interstitials.
            mAdWorker = AdWorkerFactory.getAdWorker(mainActivity, container, new MimoAdListener() {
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
            }, AdType.AD_INTERSTITIAL);
            // The ad is only loaded here; showing it waits for a later nType 2 request through
            // doShowAdFunc.
            mAdWorker.load(getAdID(0));
        } catch (Exception e) {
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
        // Gives 0 or 1; for example 0.4 times 2 is 0.8, floored to 0, which falls to the default
        // branch.
        double r = Math.floor(Math.random() * 2);
        switch ((int) r) {
            case 1:
                _id = "YOUR_INTERSTITIAL_AD_ID_1";
                break;
            default:
                _id = "YOUR_INTERSTITIAL_AD_ID_0";
                break;
        }
        return _id;
    }

    @Override
    protected void doShowAdFunc() {
        try {
            // With no worker, because nType 1 never came or the worker was destroyed, a show
            // request does nothing.
            if (mAdWorker != null) {
                if (!mAdWorker.isReady()) {
                    doLoad();
                } else {
                    mAdWorker.show();
                }
            }
        } catch (Exception e) {
            sendMakeTxt(e.getMessage());
        }

    }

    /**
     * Checks readiness again and reloads the existing worker with a newly drawn ID.
     */
    private void doLoad() {
        try {
            if (mAdWorker != null) {
                if (!mAdWorker.isReady()) {
                    mAdWorker.load(getAdID(0));
                }
            }
        } catch (Exception e) {
            sendMakeTxt(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The base hook is empty; the real cleanup is recycling and clearing mAdWorker.
            super.onDestroy();
            if (mAdWorker != null) {
                mAdWorker.recycle();
                mAdWorker = null;
            }
        } catch (Exception e) {
            sendMakeTxt(e.getMessage());
        }
    }
}
