// Stand-in for the ad SDK's TTNativeExpressAd: a blank banner with a close control for the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A loaded banner. render() posts onRenderSuccess with its view on the main looper; the view's
 * "×" shows the dialog given to setDislikeDialog.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Interaction type passed to onAdClicked / onAdShow.
     */
    static final int TYPE_BANNER = 1;

    private final Context context;
    private final float width;
    private final float height;
    private final DislikeInfo dislikeInfo;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
        FilterWord poor = new FilterWord("内容质量差");
        poor.options.add(new FilterWord("内容重复"));
        poor.options.add(new FilterWord("画面不清晰"));
        dislikeInfo = new DislikeInfo(Arrays.asList(
                new FilterWord("不感兴趣"), poor, new FilterWord("其他")));
    }

    /**
     * Carousel interval; with one blank ad there is nothing to rotate.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Builds the blank banner view and reports it rendered, then shown.
     */
    public void render() {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        int heightPx = height > 0
                ? Math.round(height * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, TYPE_BANNER);
            }
        });
        view.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
                listener.onAdShow(view, TYPE_BANNER);
            }
        });
    }
}
