// Stand-in for the ad SDK's TTDislikeListView: the list of a dislike dialog (used from layouts).
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Plain ListView for the dislike reasons.
 */
public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
