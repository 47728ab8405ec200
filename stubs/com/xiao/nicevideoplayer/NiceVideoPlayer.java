// Stand-in for NiceVideoPlayer's video view, on android.media.MediaPlayer and a SurfaceView.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final FrameLayout container;
    private final SurfaceView surface;
    private int playerType;
    private String url;
    private Map<String, String> headers;
    private MediaPlayer player;
    private SurfaceHolder holder;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        container.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Kept only: this stand-in always plays through MediaPlayer.
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    // Sets the video to play; headers may be null.
    public void l(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Prepares asynchronously and plays once prepared; becomes the manager's current player.
    public void start() {
        // A repeated start() here resumes the existing MediaPlayer in any state, whereas
        // NiceVideoPlayer only starts from its idle state and resumes through restart().
        if (player != null) {
            player.start();
            return;
        }
        f_2.a().setCurrent(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        // An error is only logged here, and returning true keeps MediaPlayer from also calling a
        // completion listener; NiceVideoPlayer instead enters its error state and tells the
        // controller.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w("NiceVideoPlayer", "error " + what + "/" + extra + " playing " + url);
            return true;
        });
        try {
            if (headers == null) player.setDataSource(url);
            else player.setDataSource(getContext(), Uri.parse(url), headers);
            if (holder != null) player.setDisplay(holder);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("NiceVideoPlayer", "cannot play " + url, e);
        }
    }

    // True while in full screen.
    public boolean b() {
        return fullScreen;
    }

    // Moves the player onto the whole window.
    public void enterFullScreen() {
        // Only the view is moved here; NiceVideoPlayer also turns the activity to landscape and
        // hides the action bar.
        Activity activity = activity();
        if (fullScreen || activity == null) return;
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    // Leaves full screen; false when not in it.
    public boolean c() {
        if (!fullScreen) return false;
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        return true;
    }

    // Stops and frees the MediaPlayer (called by the manager).
    void release() {
        if (player != null) player.release();
        player = null;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) player.setDisplay(null);
    }
}
