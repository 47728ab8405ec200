package trip.record.ueight.entity;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal table model for one travel note. perfectTime (the save time to the millisecond,
 * yyyyMMddHHmmssSSS) is the key a note is opened and replaced by, longTime (the save time in ms as
 * text) the key it is deleted by.
 */
public class Tab3Model extends LitePalSupport {

    /**
     * Day of the month ("dd") shown large; date holds "MM.yyyy".
     */
    private String time;
    private String date;
    /**
     * Tab3Adapter shows this text in the row's title view.
     */
    private String content;
    /**
     * Path of the picked image; null when the note has none.
     */
    private String img;
    /**
     * A List is no column, so these paths stay in memory and are not stored.
     */
    private List<String> imgs;
    /**
     * Both keys are written from the save time. A note saved without perfectTime cannot be opened
     * or replaced by it, and one saved without longTime cannot be deleted by it.
     */
    private String perfectTime;
    private String longTime;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    /**
     * Null for a note without a picture.
     */
    public String getImg() {
        return img;
    }

    public String getLongTime() {
        return longTime;
    }

    public String getPerfectTime() {
        return perfectTime;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public void setPerfectTime(String perfectTime) {
        this.perfectTime = perfectTime;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
