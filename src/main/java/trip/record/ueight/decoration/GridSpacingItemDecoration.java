package trip.record.ueight.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** 重写RecyclerView的分割 itemDecoration*/
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private int topSpacing;


    /**
     * Argument order is spanCount, topSpacing, spacing, which differs from the field order, so
     * check it at call sites.
     */
    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is -1 for a view no longer in the adapter; it keeps no insets.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = this.spanCount;
        // A spanCount of zero makes this throw ArithmeticException; positions are assumed to fill
        // columns in order with no full-span items.
        int column = childAdapterPosition % spans;
        int space = this.spacing;
        // Column c of n gets left inset c*spacing/n and right inset spacing-(c+1)*spacing/n, so
        // every cell gives up the same total width. Example: n=3, spacing=30 gives column 0 as
        // 0/20, column 1 as 10/10, column 2 as 20/0.
        outRect.left = (column * space) / spans;
        outRect.right = space - (((column + 1) * space) / spans);
        // every row except the first gets a top gap
        if (childAdapterPosition >= spans) {
            outRect.top = this.topSpacing;
        }
    }
}
