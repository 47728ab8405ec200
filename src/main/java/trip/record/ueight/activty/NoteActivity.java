/*
 * Edits one travel note. initTime reads "pos": 0 shows today's day and month for a new note, and
 * other values load the Tab3Model stored under the "type" key. Images come from a
 * MediaPickContract launcher registered in initViews. Each pick updates imagePath and the preview
 * and also adds to imagePaths. saveNote checks that there is text or an image, deletes the old
 * record in mode 1, saves a new record under a fresh key and closes the screen.
 */
package trip.record.ueight.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickRequest;
import com.quexin.pickmedialib.MediaPickResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.entity.Tab3Model;

/**
 * Creates or edits a travel note stored through LitePal; notes are keyed by their save time to the
 * millisecond (yyyyMMddHHmmssSSS).
 */
public class NoteActivity extends AdActivity {


    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Collects every path picked or loaded, including images later replaced; it is saved as imgs,
     * while imagePath holds only the latest for img.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String imagePath;
    private ActivityResultLauncher<MediaPickRequest> imagePicker;
    /**
     * Holds the "pos" extra: 0 is a new note, 1 replaces the loaded note on save.
     */
    private int editMode;
    private String perfectTime;
    /**
     * Key of the loaded note; saveNote uses it to delete that record in mode 1.
     */
    private String perfectTimeKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("旅游笔记");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);
        initTime();
        // Result launchers must be registered before the activity is started, so this happens
        // during setup instead of on click.
        imagePicker = registerForActivityResult(new MediaPickContract(), this::onImagePicked);
        addimg.setOnClickListener(this::onAddImageClick);
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    // "pos" 0 starts a new note dated today; otherwise the note stored under "type" is loaded
    private void initTime() {
        editMode = getIntent().getIntExtra("pos", 0);
        if (editMode == 0) {
            long pickTime = System.currentTimeMillis();
            // For a new note, time shows the two-digit day of the month and date shows month.year,
            // both for the current moment.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM.yyyy");
            String day = dayFormat.format(pickTime);
            String month = monthFormat.format(pickTime);
            perfectTime = format.format(pickTime);
            time.setText(day);
            date.setText(month);
        } else {
            // This local shadows the field, so the field perfectTime stays unset while a note is
            // loaded.
            String perfectTime = getIntent().getStringExtra("type");
            perfectTimeKey = perfectTime;
            if (perfectTime != null) {
                // If no stored note has this key, get(0) throws IndexOutOfBoundsException.
                Tab3Model tab3Model = LitePal.where("perfectTime=?", perfectTime).find(Tab3Model.class).get(0);
                time.setText(tab3Model.getTime());
                date.setText(tab3Model.getDate());
                content.setText(tab3Model.getContent());
                imagePath = tab3Model.getImg();
                if (imagePath != null) {
                    imagePaths.add(imagePath);
                }
                Glide.with(currentActivity).load(tab3Model.getImg()).into(img);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    private void onImagePicked(MediaPickResult result) {
        // The request code 0 matches the one set in onAddImageClick; only the first returned item
        // is used.
        if (result.isPicked() && result.getRequestCode() == 0) {
            imagePath = result.getResultData().get(0).getPath();
            imagePaths.add(imagePath);
            Glide.with(currentActivity).load(imagePath).into(img);
        }
    }

    private void onAddImageClick(View view) {
        MediaPickRequest parameter = new MediaPickRequest();
        // Limits the picker to images.
        parameter.image();
        parameter.requestCode(0);
        imagePicker.launch(parameter);
    }

    private void saveNote() {
        // A picked image counts as content, so either text or an image is enough.
        if (content.getText().toString().isEmpty() && imagePaths.size() < 1) {
            showTip(topbar, "请输入内容");
        } else {
            // Only "pos" 1 deletes the old record, and only once the note passed the check above;
            // other non-zero values load a note but saving adds a new one.
            if (editMode == 1) {
                LitePal.deleteAll(Tab3Model.class, "perfectTime=?", perfectTimeKey);
            }
            long currentTime = System.currentTimeMillis();
            // The key is the save time to the millisecond, so each note saved gets its own key.
            perfectTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(currentTime);
            // The same moment as the key, stored as epoch milliseconds in a string.
            String longTime = String.valueOf(currentTime);
            Tab3Model tab3Model = new Tab3Model();
            // All collected paths go into imgs, and the last one picked goes into img.
            tab3Model.setImgs(imagePaths);
            tab3Model.setImg(imagePath);
            // Day and month come from the labels, so an edited note keeps its original date.
            tab3Model.setDate(date.getText().toString());
            tab3Model.setTime(time.getText().toString());
            tab3Model.setContent(content.getText().toString());
            tab3Model.setPerfectTime(perfectTime);
            tab3Model.setLongTime(longTime);
            tab3Model.save();
            Toast.makeText(currentActivity, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the superclass.
        super.onResume();
    }
}
