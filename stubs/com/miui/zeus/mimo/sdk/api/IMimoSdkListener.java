// Stand-in for the MiMo ad SDK (an ad service that no registry serves): it fetches and shows no real ad.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
