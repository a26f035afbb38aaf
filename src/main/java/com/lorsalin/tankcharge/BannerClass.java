/*
 * Banner ad wrapper. An nType 1 request builds a worker bound to the shared bottom container and
 * loads and shows it in one call. nType 2 does nothing because doShowAdFunc is not overridden, and
 * each load picks one of three IDs at random.
 */
package com.lorsalin.tankcharge;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * banner广告对象
 */
public class BannerClass extends AdClass {
    /**
     * 创建banner
     */
    @Override
    protected void doCreateAdFunc() {
        try {
            // Only onStimulateSuccess acts, sending a banner result string to JavaScript over
            // "sendToJS"; every other callback is ignored.
            mAdWorker = AdWorkerFactory.getAdWorker(mainActivity, container, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {
                    nativeAndroid.callExternalInterface("sendToJS", "{type:banner, result:1}");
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
            }, AdType.AD_BANNER);
            // The argument to getAdID is ignored; the ID is chosen at random.
            mAdWorker.loadAndShow(getAdID(0));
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
        // Math.random is in [0, 1), so the floor of three times it is 0, 1 or 2; for example 0.7
        // gives 2.1, floored to 2. Every value has a case, so the result is never null.
        double r = Math.floor(Math.random() * 3);
        switch ((int) r) {
            case 0:
                _id = "YOUR_BANNER_AD_ID_0";
                break;
            case 1:
                _id = "YOUR_BANNER_AD_ID_1";
                break;
            case 2:
                _id = "YOUR_BANNER_AD_ID_2";
                break;
        }
        return _id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the field after recycling turns later destroy calls into no-ops; any
            // exception is shown as a toast.
            if (mAdWorker != null) {
                mAdWorker.recycle();
                mAdWorker = null;
            }
        } catch (Exception e) {
            sendMakeTxt(e.getMessage());
        }
    }
}
