/*
 * Dislike dialog for the ad SDK that lists the reasons from a DislikeInfo as a flat, tappable
 * list. The constructor flattens nested filter words into filterWords, and FilterWordAdapter
 * exposes that list to the TTDislikeListView in the dlg_dislike_custom layout. A tap dismisses the
 * dialog and hands the chosen FilterWord to the listener set through setListener.
 * getTTDislikeListViewIds names the same list id that onCreate looks up.
 */
package trip.record.ueight.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import trip.record.ueight.R;

/**
 * 穿山甲Dialog模板
 */
public class FilterDislikeDialog extends TTDislikeDialogAbstract {
    public interface DismissCallback {
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

    /**
     * Reads the enclosing dialog's filterWords on each call; getView builds a new centred black
     * TextView with 40 px padding each time and ignores the view passed in.
     */
    class FilterWordAdapter extends BaseAdapter {
        FilterWordAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            List<FilterWord> list = FilterDislikeDialog.this.filterWords;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int i) {
            List<FilterWord> list = FilterDislikeDialog.this.filterWords;
            if (list == null) {
                return null;
            }
            return list.get(i);
        }

        @Override // android.widget.Adapter
        public long getItemId(int i) {
            return i;
        }

        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            // getItem gives null only when filterWords is null, and filterWords is always set from
            // flatten, which returns a new list.
            FilterWord filterWord = (FilterWord) getItem(i);
            TextView textView = new TextView(FilterDislikeDialog.this.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    final DislikeInfo info;
    private OnFilterSelectedListener listener;
    final PersonalizationPrompt personalizationPrompt;
    final List<FilterWord> filterWords;

    public void setListener(OnFilterSelectedListener onFilterSelectedListener) {
        this.listener = onFilterSelectedListener;
    }

    /**
     * dislikeInfo must be non-null, since it is read right away; its filter words are flattened
     * once here into a final list.
     */
    public FilterDislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.info = dislikeInfo;
        this.filterWords = flatten(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * Depth-first: a word with second options is replaced by its flattened options, other words
     * are kept, and order is preserved. For [A, B{B1, B2}, C] the result is [A, B1, B2, C]; a null
     * list gives an empty list.
     */
    private List<FilterWord> flatten(List<FilterWord> list) {
        List<FilterWord> arrayList = new ArrayList<>();
        if (list != null) {
            for (FilterWord filterWord : list) {
                if (filterWord.hasSecondOptions()) {
                    arrayList.addAll(flatten(filterWord.getOptions()));
                } else {
                    arrayList.add(filterWord);
                }
            }
        }
        return arrayList;
    }

    @Override // com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The dialog is dismissed before the listener runs. If reading the tapped item
                // throws, the listener is still called, with null, so listeners must accept null.
                FilterDislikeDialog.this.dismiss();
                if (FilterDislikeDialog.this.listener != null) {
                    FilterWord filterWord;
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(i);
                    } catch (Throwable unused) {
                        filterWord = null;
                    }
                    FilterDislikeDialog.this.listener.onFilterSelected(filterWord);
                }
            }
        });
    }
}
