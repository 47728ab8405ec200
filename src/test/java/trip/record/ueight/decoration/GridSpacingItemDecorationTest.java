/*
 * Checks the offsets GridSpacingItemDecoration adds to each cell by laying out a real RecyclerView
 * with a GridLayoutManager, then reading the decoration widths and heights the manager recorded.
 * The one case tested is a single column with 36 for both top spacing and spacing. There the first
 * cell gets no top inset, each later cell gets 36, and no cell gets a left or right inset.
 */
package trip.record.ueight.decoration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insets GridSpacingItemDecoration gives the cells of a laid-out grid. */
@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

  /** Lays out a grid of items cells and returns {left, right, top} inset per cell. */
  private static int[][] insets(int columns, int items, int topSpacing, int spacing) {
    RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
    GridLayoutManager layout = new GridLayoutManager(grid.getContext(), columns);
    grid.setLayoutManager(layout);
    grid.addItemDecoration(new GridSpacingItemDecoration(columns, topSpacing, spacing));
    grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View cell = new View(parent.getContext());
        // Each cell is 50 px high, so a few cells plus their insets fit the 1000 px height and all
        // of them get laid out.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        return new RecyclerView.ViewHolder(cell) {};
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

      @Override
      public int getItemCount() {
        return items;
      }
    });
    // Exact 300 by 1000 specs give the grid a fixed size without any window; both measure and
    // layout must run before the decoration offsets are recorded.
    grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
    grid.layout(0, 0, 300, 1000);
    int[][] out = new int[items][];
    for (int i = 0; i < items; i++) {
      // findViewByPosition gives null for a cell that was not laid out, and the reads below would
      // then fail, so the item count must fit the height.
      View cell = layout.findViewByPosition(i);
      out[i] = new int[] {layout.getLeftDecorationWidth(cell), layout.getRightDecorationWidth(cell),
          layout.getTopDecorationHeight(cell)};
    }
    return out;
  }

  @Test
  public void singleColumnListHasNoSideInsetsAndGapsBetweenItems() {
    // Top spacing and spacing are both 36, so this case cannot tell which of the two values
    // produced the 36 px gaps.
    int[][] cells = insets(1, 3, 36, 36);
    assertEquals("[0, 0, 0]", java.util.Arrays.toString(cells[0]));
    assertEquals("[0, 0, 36]", java.util.Arrays.toString(cells[1]));
    assertEquals("[0, 0, 36]", java.util.Arrays.toString(cells[2]));
  }
}
