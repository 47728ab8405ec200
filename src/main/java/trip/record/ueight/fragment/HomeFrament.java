/*
 * Builds the home screen from the rows returned by DatabaseHelper.loadDataModels(): a banner from
 * rows 0–9, a horizontal list from rows 11–49 and a one-column grid from rows 51–99. Each keeps
 * only rows whose image string is longer than one character. initViews must load allModels before
 * the three init methods, since each of them slices it. Every click path, whether banner or either
 * list, stores the tapped item in selectedModel and calls showAdThenContinue. onAdClosed later
 * opens ArticleDetailActivity for that item and clears it.
 */
package trip.record.ueight.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.activty.ArticleDetailActivity;
import trip.record.ueight.ad.AdFragment;
import trip.record.ueight.adapter.BannerImageAdapter;
import trip.record.ueight.adapter.HomeAdapter;
import trip.record.ueight.decoration.GridSpacingItemDecoration;
import trip.record.ueight.entity.DataModel;
import trip.record.ueight.util.DatabaseHelper;

public class HomeFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.banner)
    Banner mBanner;
    private List<DataModel> allModels, firstRowModels, secondRowModels, bannerModels;
    private DataModel selectedModel;

    private void initBanner() {
        bannerModels = new ArrayList<>();
        // allModels needs at least 100 rows, since subList throws IndexOutOfBoundsException when
        // an end index exceeds the size; with only 10 rows this slice works but initList1 fails.
        for (DataModel model : allModels.subList(0, 10)) {
            String img = model.getImg();
            if (img != null && img.length() > 1) {
                // The copy carries type 1, and rows with a null or one-character image are
                // dropped, so the banner may hold fewer than ten items.
                bannerModels.add(new DataModel(img, model.getTitle(), model.getContent(), 1));
            }
        }

        BannerImageAdapter adapter = new BannerImageAdapter(bannerModels);
        mBanner.setAdapter(adapter);
        adapter.setOnBannerListener(new OnBannerListener<DataModel>() {
            @Override
            public void OnBannerClick(DataModel data, int position) {
                HomeFrament.this.selectedModel = data;
                HomeFrament.this.showAdThenContinue();
            }
        });
    }

    private void initList1() {
        firstRowModels = new ArrayList<>();
        // The end index is exclusive, so this reads rows 11 through 49.
        for (DataModel model : allModels.subList(11, 50)) {
            if (model.getImg() != null && model.getImg().length() > 1) {
                firstRowModels.add(new DataModel(model.getImg(), model.getTitle(), model.getContent(), 1));
            }
        }

        HomeAdapter homeAdapter = new HomeAdapter(firstRowModels);
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list1.setAdapter(homeAdapter);
        // The adapter is captured so the position resolves against firstRowModels, the filtered
        // copy, not allModels: position 0 is the first kept row from 11 onward.
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onList1Click(homeAdapter, adapter, view, position);
        });
    }

    private void initList2() {
        secondRowModels = new ArrayList<>();
        for (DataModel model : allModels.subList(51, 100)) {
            if (model.getImg() != null && model.getImg().length() > 1) {
                // These copies use type 2 and also carry miaoshu, which the list1 copies are not
                // given.
                secondRowModels.add(new DataModel(model.getImg(), model.getTitle(), model.getContent(), 2).setMiaoshu(model.getMiaoshu()));
            }
        }

        HomeAdapter homeAdapter = new HomeAdapter(secondRowModels);
        list2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // A one-column grid whose two spacings are both QMUIDisplayHelper.dp2px(getContext(), 12).
        list2.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 12)));
        list2.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onList2Click(homeAdapter, adapter, view, position);
        });
    }

    private void onList1Click(HomeAdapter homeAdapter, com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedModel = homeAdapter.getItem(position);
        showAdThenContinue();
    }

    private void onList2Click(HomeAdapter homeAdapter, com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedModel = homeAdapter.getItem(position);
        showAdThenContinue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        allModels = DatabaseHelper.loadDataModels();

        initBanner();
        initList1();
        initList2();
    }

    @Override
    protected void onAdClosed() {
        // The launch is posted to list1's message queue, so it runs on the UI thread after the
        // current callback returns.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (HomeFrament.this.selectedModel != null) {
                    ArticleDetailActivity.start(HomeFrament.this.getContext(), HomeFrament.this.selectedModel);
                }
                // Cleared even when already null, so a later ad close without a new tap opens
                // nothing.
                HomeFrament.this.selectedModel = null;
            }
        });
    }
}
