// Stand-in for NiceVideoPlayer's controller overlay: title and full-screen button.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        TextView fullScreen = new TextView(context);
        fullScreen.setText("⛶");
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setTextSize(22);
        fullScreen.setContentDescription("全屏");
        fullScreen.setPadding(24, 24, 24, 24);
        // This toggle is the only control here; NiceVideoPlayer's controller also offers play,
        // pause and seeking.
        fullScreen.setOnClickListener(v -> {
            if (player == null) return;
            if (player.b()) player.c();
            else player.enterFullScreen();
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
