/*
 * Shows the video tab: the first entry of DataModel.getVideo() fills the header image and the rest
 * fill a two-column staggered grid. Tapping the header or a grid item stores that entry in
 * selectedVideo and calls showAdThenContinue. onAdClosed then posts a SimplePlayer launch with the
 * entry's title and content. getVideo() must be non-empty, since get(0) throws otherwise.
 */
package trip.record.ueight.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import trip.record.ueight.R;
import trip.record.ueight.activty.SimplePlayer;
import trip.record.ueight.ad.AdFragment;
import trip.record.ueight.adapter.Tab2Adapter;
import trip.record.ueight.entity.DataModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.list)
    RecyclerView list;
    private Tab2Adapter videoAdapter;
    private DataModel selectedVideo;
    private View pendingView;

    private void initVideoList() {
        // Skipping index 0 keeps the header entry out of the grid, so grid position p is
        // getVideo() index p + 1; with one entry the grid is empty.
        videoAdapter = new Tab2Adapter(DataModel.getVideo().subList(1, DataModel.getVideo().size()));
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            onVideoClick(adapter, view, position);
        });
    }

    private void onVideoClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.selectedVideo = videoAdapter.getItem(position);
        showAdThenContinue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("视频");
        // default_icon shows while the header image loads.
        com.bumptech.glide.Glide.with(getContext())
                .load(DataModel.getVideo().get(0).getImg())
                .placeholder(R.mipmap.default_icon)
                .into(img);
        initVideoList();
    }

    @Override
    protected void onAdClosed() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (Tab2Frament.this.selectedVideo != null) {
                    SimplePlayer.launch(Tab2Frament.this.getContext(), selectedVideo.getTitle(), selectedVideo.getContent());
                }
                Tab2Frament.this.pendingView = null;
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        selectedVideo = DataModel.getVideo().get(0);
        showAdThenContinue();
    }
}
