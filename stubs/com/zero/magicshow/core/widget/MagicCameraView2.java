// Stand-in for the magicshow camera preview (device + GPU renderer): a view showing the filter's colour.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.SurfaceView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicCameraView2 extends SurfaceView {
    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    public interface FocusCallback {
        void onFocused();
    }

    private final Engine engine = new Engine();
    private final boolean back;
    private float ratio;
    private int color = Color.GRAY;
    private TakePhotoListener listener;

    public MagicCameraView2(Context context) {
        super(context);
        // The facing CameraActivity stored for this start.
        back = context.getSharedPreferences("sp_camear", Context.MODE_PRIVATE)
                .getBoolean("camera_is_back", true);
        setFilter(MagicFilterType.NONE);
    }

    // Height over width of the preview.
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    // True when the back camera is in use.
    public boolean n() {
        return back;
    }

    public Engine getCameraEngine2() {
        return engine;
    }

    // The "filter" tints the preview with the colour of the filter's thumbnail.
    public void setFilter(MagicFilterType type) {
        Drawable d = getResources().getDrawable(g.e.a.g.b.b.b(type), null);
        color = d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                ? ((GradientDrawable) d).getColor().getDefaultColor() : Color.GRAY;
        setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            setMeasuredDimension(width, (int) (width * ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public class Engine {
        // Focus at (x, y); the callback runs once "focused".
        public void j(float x, float y, FocusCallback callback) {
            postDelayed(callback::onFocused, 300);
        }

        // Takes a photo: a bitmap of the preview's size in the filter's colour.
        public void v() {
            post(() -> {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                if (listener != null) listener.onTakePhoto(bitmap);
            });
        }
    }
}
