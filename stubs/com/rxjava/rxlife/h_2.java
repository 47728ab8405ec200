package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife (not served): c(owner) turns an Observable into an f_2 whose events arrive on
 * the Android main thread and which is disposed when the owner is destroyed.
 */
public final class h_2 {

    private h_2() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
