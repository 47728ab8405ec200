package trip.record.ueight.d;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.DataModel;

public class HomeAdapter extends g.a.a.a.a.a<DataModel, BaseViewHolder> {

    /**
     * Keys 1 and 2 match DataModel.type. miaoshu is set only for type 2, whose layout is
     * item_home2.
     */
    public HomeAdapter( List<DataModel> data) {
        super(data);
        // 按类型注册两种布局
        S(1, R.layout.item_home1);
        S(2, R.layout.item_home2);
    }

    @Override
    protected void h(BaseViewHolder holder, DataModel item) {
        com.bumptech.glide.b
                .u(o())
                .s(item.img)
                .Q(R.mipmap.ic_launcher)
                .p0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
        if (item.type==2) {
            holder.setText(R.id.miaoshu, item.miaoshu);
        }
    }
}
