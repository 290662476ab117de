// Stand-in for the ad SDK, no network: a splash ad is a placeholder with a skip control, for three seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        // Ignores the timeout and fetches nothing, whereas the SDK loads the ad over the network
        // within that timeout.
        return (slot, listener, timeout) -> new Handler(Looper.getMainLooper()).post(() -> {
            // Only an empty code id fails, with a fixed code; any other slot always gets the
            // placeholder ad.
            if (slot.codeId.isEmpty()) {
                listener.onError(40004, "empty code id");
            } else {
                listener.onSplashAdLoad(splash(context));
            }
        });
    }

    private static TTSplashAd splash(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFF1565C0);
        Button skip = new Button(context);
        skip.setText("跳过");
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        return new TTSplashAd() {
            @Override public View getSplashView() { return view; }

            @Override public int getInteractionType() { return 3; } // a landing page, no download

            @Override public void setDownloadListener(TTAppDownloadListener listener) { }

            @Override
            public void setSplashInteractionListener(AdInteractionListener listener) {
                Runnable timeOver = listener::onAdTimeOver;
                view.setOnClickListener(v -> listener.onAdClicked(v, 3));
                skip.setOnClickListener(v -> {
                    view.removeCallbacks(timeOver);
                    listener.onAdSkip();
                });
                view.post(() -> listener.onAdShow(view, 3));
                view.postDelayed(timeOver, 3000);
            }
        };
    }
}
