// Stand-in for QMUI arch's base activity (com.qmuiteam:arch is not served): AppCompat plus a back-press step.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity whose back press runs through {@link #q()}.
 */
public abstract class b extends AppCompatActivity {

    /**
     * Back-press step; subclasses override it and call super for the normal back handling.
     */
    protected void q() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        q();
    }
}
