/*
 * Binds each Tab3Model row of item_tab3: Glide loads its image into the img view with no
 * placeholder, and its content text goes into the title view.
 */
package trip.record.ueight.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.Tab3Model;

public class Tab3Adapter  extends com.chad.library.adapter.base.BaseQuickAdapter<Tab3Model, BaseViewHolder> {

    public Tab3Adapter(List<Tab3Model> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tab3Model item) {
        com.bumptech.glide.Glide
                .with(getContext())
                .load(item.getImg())
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.getContent());
    }
}
