/*
 * Plays one video whose title and path come from the extras that launch() sets, under a top bar
 * with a back button and above banner ad slots. initPlayer configures the player, attaches a
 * TxVideoPlayerController carrying the same title, starts playback, then asks AdActivity to show
 * ads if its interval has passed. q() calls videoPlayer.c() when videoPlayer.b() is true and falls
 * back to the superclass otherwise.
 */
package trip.record.ueight.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar) QMUITopBarLayout topBar;
    @BindView(R.id.video_player) NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView) ViewGroup bannerView;

    public static void launch(Context context, String title, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        // The path is stored under the key "rawId", and initPlayer reads it back with the same
        // key.
        intent.putExtra("rawId", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton()
                .setOnClickListener(view -> onBackClick(view));
        videoPlayer.setPlayerType(222);
        videoPlayer.l(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
        // bannerView2 is not bound, so it is looked up by ID here. AdActivity fills it only when
        // AdConfig.adMode is not 0.
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy, so it comes ahead of AdActivity's EventBus
        // unregistration.
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected void q() {
        // The null check covers q() being called before binding has assigned videoPlayer.
        if (videoPlayer != null && videoPlayer.b()) {
            videoPlayer.c();
        } else {
            super.q();
        }
    }
}
