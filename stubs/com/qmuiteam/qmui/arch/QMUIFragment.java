// Stand-in for QMUI arch's QMUIFragment (com.qmuiteam:arch is not served): an androidx Fragment with a content-view hook.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view comes from {@link #N()}; {@link #Y(View)} runs once that view exists.
 */
public abstract class QMUIFragment extends Fragment {

    /**
     * Makes the content view.
     */
    protected abstract View N();

    /**
     * Runs after the content view is created.
     */
    protected void Y(View view) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return N();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y(view);
    }
}
