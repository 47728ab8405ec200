// Stand-in for the ad SDK's CSJSplashAd: a blank splash that closes on a tap or after 3 seconds.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A loaded splash ad. Its callbacks are posted on the main looper, so a listener set right after
 * {@link #showSplashView(ViewGroup)} still hears the show.
 */
public class CSJSplashAd {

    /**
     * Close types passed to onSplashAdClose.
     */
    static final int CLOSE_SKIP = 1;
    static final int CLOSE_COUNT_DOWN_OVER = 2;

    static final long COUNT_DOWN_MILLIS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countDownOver = () -> close(CLOSE_COUNT_DOWN_OVER);
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the blank ad view to the container and starts the countdown.
     */
    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // A tap closes the ad as a skip, unlike the real SDK, which reports taps on the ad through
        // onSplashAdClick.
        view.setOnClickListener(v -> close(CLOSE_SKIP));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null && !closed) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(countDownOver, COUNT_DOWN_MILLIS);
    }

    /**
     * Closes at most once.
     */
    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countDownOver);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
