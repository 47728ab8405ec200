// Stand-in for QMUI arch's base activity (com.qmuiteam:arch is not served): AppCompat plus a back-press step.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * Base activity whose back press runs through {@link #q()}; while started, QMUI's default skin
 * manager applies the theme's skin values (such as the top bar's image tint) to its views.
 */
public abstract class b extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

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
