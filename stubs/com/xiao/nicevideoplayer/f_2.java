// Stand-in for NiceVideoPlayer's player manager (one current player).
package com.xiao.nicevideoplayer;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    // A new player replaces (and releases) the previous one.
    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    // Releases the current player.
    public void b() {
        if (current != null) current.release();
        current = null;
    }
}
