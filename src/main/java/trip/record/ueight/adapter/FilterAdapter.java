package trip.record.ueight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

import trip.record.ueight.R;

public class FilterAdapter extends SelectableAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> filters) {
        super(R.layout.item_filter, filters);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicFilterType filterType) {
        holder.setImageResource(R.id.qiv2_item, g.e.a.g.b.b.b(filterType));
        holder.setText(R.id.tv_item, g.e.a.g.b.b.a(filterType));
        // iv_item shows only on the row where getItemPosition(filterType) equals selectedPosition; it is hidden
        // on every other row.
        holder.setGone(R.id.iv_item, selectedPosition != getItemPosition(filterType));
    }
}
