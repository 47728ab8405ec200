/*
 * Banner adapter that shows one full-size, centre-cropped image per DataModel. onCreateHolder
 * makes a bare ImageView that fills the parent and wraps it in ImageViewHolder. onBindView loads
 * data.img into that view with Glide and shows the placeholder drawable until the image arrives.
 */
package trip.record.ueight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import trip.record.ueight.R;
import trip.record.ueight.entity.DataModel;

public class BannerImageAdapter extends BannerAdapter<DataModel, BannerImageAdapter.ImageViewHolder> {

    public BannerImageAdapter(List<DataModel> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ImageViewHolder holder, DataModel data, int position, int size) {
        //通过图片加载器设置图片
        com.bumptech.glide.Glide.with(holder.itemView).load(data.img).placeholder(R.drawable.placeholder).into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }


    /**
     * The item view is the ImageView itself, so imageView and itemView are the same object.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
