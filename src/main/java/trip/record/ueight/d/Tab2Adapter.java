package trip.record.ueight.d;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.DataModel;

public class Tab2Adapter extends g.a.a.a.a.b<DataModel, BaseViewHolder> {

    public Tab2Adapter( List<DataModel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // super runs first, so the image and title set below are the final values for the row.
        super.onBindViewHolder(holder, position);

        ImageView img = (ImageView) holder.findView(R.id.img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        StaggeredGridLayoutManager.c lp1 = (StaggeredGridLayoutManager.c) holder.itemView.getLayoutParams();

        // Even positions get 181 and odd positions get 208, passed through f_2.a, so neighbouring
        // cells in the staggered grid differ in height. For example, position 3 uses 208.
        lp.height = g.d.a.p.f_2.a(o(), (position % 2 == 0) ? 181 : 208);
        img.setLayoutParams(lp);
        holder.itemView.setLayoutParams(lp1);

        // The request carries lp.width and the new lp.height so the loaded image matches the cell.
        com.bumptech.glide.b
                .u(o())
                .s(x(position).getImg())
                .Q(R.mipmap.default_icon)
                .P(lp.width,lp.height)
                .p0(img);

        holder.setText(R.id.title, x(position).title);
    }

    @Override
    protected void h(BaseViewHolder holder, DataModel item) {
        com.bumptech.glide.b
                .u(o())
                .s(item.img)
                .Q(R.mipmap.ic_launcher)
                .p0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
    }
}
