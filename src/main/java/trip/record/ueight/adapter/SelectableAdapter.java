/*
 * Base list adapter that tracks one selected row by its position, starting at row 0.
 */
package trip.record.ueight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {
    // 外部需要知道当前的位置，是否被选定的
    protected int selectedPosition = 0;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 选定一个对象
     *
     * @param position 选定的位置
     */
    public boolean selectPosition(int position) {
        // 自身不改变
        if (selectedPosition == position) {
            return false;
        }

        int lastPosition = selectedPosition;
        // 状态改变
        selectedPosition = position;

        // Only the old and new rows are rebound; a move from 0 to 3 refreshes rows 0 and 3 and
        // returns true. No range check is made on position.
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);

        return true;
    }
}
