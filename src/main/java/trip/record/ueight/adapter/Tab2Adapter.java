/*
 * Staggered-grid adapter for DataModel cards whose image heights alternate by position.
 * onBindViewHolder first lets the base class bind the row through convert. It then resizes the
 * image view, loads the image again at the new size with a different placeholder, and sets the
 * title.
 */
package trip.record.ueight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.DataModel;

public class Tab2Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab2Adapter( List<DataModel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ImageView img = holder.findView(R.id.img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams lp1 = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // Even positions get 181 and odd positions get 208, passed through QMUIDisplayHelper.dp2px,
        // so neighbouring cells in the staggered grid differ in height. For example, position 3 uses
        // 208.
        lp.height = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), (position % 2 == 0) ? 181 : 208);
        // Applying lp back is what makes the view take the new height; the item's own params lp1
        // are set back unchanged.
        img.setLayoutParams(lp);
        holder.itemView.setLayoutParams(lp1);

        // Loads into the same view that convert used, with the request sized to lp.width by
        // lp.height so the decoded image matches the cell.
        com.bumptech.glide.Glide
                .with(getContext())
                .load(getItem(position).getImg())
                .placeholder(R.mipmap.default_icon)
                .override(lp.width,lp.height)
                .into(img);

        holder.setText(R.id.title, getItem(position).title);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        com.bumptech.glide.Glide
                .with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
    }
}
