// Stand-in for the MiMo ad SDK (an ad service that no registry serves): it fetches and shows no real ad.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String adId);

    void loadAndShow(String adId);

    boolean isReady();

    void show();

    void recycle();
}
