// Stand-in for the MiMo ad SDK (an ad service that no registry serves): it fetches and shows no real ad.
// A worker keeps its ad id; load makes it ready, show presents the ad once, as a solid placeholder
// that shows the ad id where it was given a container, and leaves it not ready.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {
    private final Context context;
    private final ViewGroup container;
    private MimoAdListener listener;
    private String adId;
    private boolean ready;
    private TextView view;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, String adId) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String adId) {
        this.adId = adId;
        load();
    }

    @Override
    public void load() {
        ready = true;
        listener.onAdLoaded(1);
    }

    @Override
    public void loadAndShow(String adId) {
        load(adId);
        show();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (!ready) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        ready = false;
        if (container != null) {
            removeView();
            view = new TextView(context);
            view.setText(adId);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0, 90, 160));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        listener.onAdPresent();
        if (listener instanceof MimoRewardVideoListener) {
            ((MimoRewardVideoListener) listener).onVideoStart();
            ((MimoRewardVideoListener) listener).onVideoComplete();
        }
        listener.onStimulateSuccess();
    }

    @Override
    public void recycle() {
        removeView();
        ready = false;
    }

    private void removeView() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }
}
