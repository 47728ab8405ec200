/*
 * Two-layout list adapter for DataModel rows: addItemType maps type 1 to item_home1 and type 2 to
 * item_home2. convert loads the image and title for every row, and it fills miaoshu only when
 * item.type is 2.
 */
package trip.record.ueight.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.DataModel;

public class HomeAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter( List<DataModel> data) {
        super(data);
        // 按类型注册两种布局
        addItemType(1, R.layout.item_home1);
        addItemType(2, R.layout.item_home2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        com.bumptech.glide.Glide
                .with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
        if (item.type==2) {
            holder.setText(R.id.miaoshu, item.miaoshu);
        }
    }
}
