package trip.record.ueight.d;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trip.record.ueight.R;

public class FilterAdapter extends SelectableAdapter<g.e.a.h.b.c.b, BaseViewHolder> {

    public FilterAdapter(List<g.e.a.h.b.c.b> filters) {
        super(R.layout.item_filter, filters);
    }

    @Override
    protected void h(BaseViewHolder holder, g.e.a.h.b.c.b filterType) {
        holder.setImageResource(R.id.qiv2_item, g.e.a.g.b.b.b(filterType));
        holder.setText(R.id.tv_item, g.e.a.g.b.b.a(filterType));
        // iv_item shows only on the row where y(filterType) equals selectedPosition; it is hidden
        // on every other row.
        holder.setGone(R.id.iv_item, selectedPosition != y(filterType));
    }
}
