/*
 * Describes one list entry that can be saved through LitePal and shown in a multi-type list: a
 * cover image link, a title, a content link, an integer type and an optional miaoshu text.
 * getVideo supplies a fixed sample list of ten entries built with the four-argument constructor,
 * and none of them is saved by it. getItemType and getType both read the same type field, so
 * whichever value a constructor or setType last put there decides the item type. Setters return
 * the same instance so calls can be chained.
 */
package trip.record.ueight.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Stored through LitePal and also shown in a multi-type list through MultiItemEntity, whose
 * getItemType returns type.
 */
public class DataModel extends LitePalSupport implements  Serializable, MultiItemEntity{

    /**
     * Boxed Long, so it reads null rather than 0 until setId or a loaded row fills it; every entry
     * from getVideo keeps it null.
     */
    public Long id;
    //封面图片url
    public String img;
    //标题
    public String title;
    //视频url
    public String content;
    //类型。1-视频
    public int type;
    //视频描述
    public String miaoshu;


    /**
     * Leaves every field at its default: id, img, title, content and miaoshu null and type 0, so
     * getItemType returns 0 until setType is called. LitePal creates instances of loaded rows by
     * reflection, which relies on a no-argument constructor like this one.
     */
    public DataModel() {
    }

    /**
     * Sets the four display fields only; id and miaoshu stay null, so callers that need them must
     * call setId or setMiaoshu afterwards.
     */
    public DataModel(String img, String title, String content, int type) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    /**
     * Builds a fresh ArrayList with new objects on each call, so callers may add, remove or
     * reorder entries without affecting later calls, and nothing reaches the database unless a
     * caller saves an entry. List order follows the order of the add calls below, so index 0 is
     * the first entry.
     */
    public static List<DataModel> getVideo(){
        List<DataModel> list = new ArrayList<>();
        // Each add passes, in order, the cover image link stored in img, the title, the link
        // stored in content, and type 1; the same argument order holds for all ten entries.
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3924357966%2C796384388%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=f27f4fe22950dd4b667bcb1e74739795"
                ,  "打卡铜川小众旅游景点，讲述千年故事，感受姜女忠烈","https://vd2.bdstatic.com/mda-nb5ra00g4c6wtuwu/sc/cae_h264_nowatermark_delogo/1644170269370314287/mda-nb5ra00g4c6wtuwu.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644200961-0-0-df27e98da1f9d3e0b9c2178fd4bcccc9&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=3561618534&vid=11049119829391847869&abtest=17451_1-3000212_5-3000213_1&klogid=3561618534"
        ,  1));
        list.add(new DataModel( "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3478045057%2C2466444721%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D657%26h%3D370%26s%3D17024BA14C113DD652E070240300F0C0&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=774231a1525c8e9d843bec5dd93063be"
                ,"冲浪、直升机、小火车 三亚旅游过年欢乐多","https://vd2.bdstatic.com/mda-nb5iwww1uhf028y9/hd/cae_h264_delogo/1644153749304613465/mda-nb5iwww1uhf028y9.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644200990-0-0-23dc6b386cf1bd487598406f3a79c8a9&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=3590714461&vid=16206630666831051933&abtest=17451_1-3000212_5-3000213_1&klogid=3590714461"
        ,1 ));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1956777957%2C3500504471%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=85e406988e73ba8e34db5300939cf17f"
                ,"边境旅游，国门景区实拍巨型塔","https://vd4.bdstatic.com/mda-nb5fenf6gjukytv9/720p/h264_delogo/1644145164763627892/mda-nb5fenf6gjukytv9.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201015-0-0-83bf2f75430a12b42cacb3a91a542469&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0014943548&vid=10829653723773177708&abtest=17451_1-3000212_5-3000213_1&klogid=0014943548"
        ,1 ));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fb0028e9b2e7d06c402b56faadd15324c.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=8686b48622e47bb6542d9c205b3e41c7"
                , "此生必去的7个旅游景点，最后一个实在太美了",  "https://vd3.bdstatic.com/mda-jbinrdr345xfqvbr/sc/mda-jbinrdr345xfqvbr.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201039-0-0-025536ac0a889cbfa8eb0a5ecf3169a2&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0038941751&vid=3048747908524674887&abtest=17451_1-3000212_5-3000213_1&klogid=0038941751"
        ,1 ));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F15260852464879f553eee0ee6349fb1fb84d1bfaa5.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=b48bb6287cc8c7e90a4eb76529b259c2",
                "中国七大最美旅游地，你去过几处？", "https://vd4.bdstatic.com/mda-iebc399g6cm245n3/sc/mda-iebc399g6cm245n3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201061-0-0-b11c3724967ebc3eeef159793001b9a4&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0061470313&vid=3643928442323309328&abtest=17451_1-3000212_5-3000213_1&klogid=0061470313"
        , 1));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2F67270784d2acdb76e964fff8a4c28150.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=a4503e988e15ce29030be7ee62ff208b"
                , "旅游有哪些类别，你知道吗？",  "https://vd2.bdstatic.com/mda-mgugik15w6euhvuh/sc/cae_h264/1627559326460132569/mda-mgugik15w6euhvuh.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201090-0-0-4e4452070ae559e27dae5f2a93e24b2d&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0089941371&vid=7101876303685053290&abtest=17451_1-3000212_5-3000213_1&klogid=0089941371"
        ,1));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2398113058%2C2827026242%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=fb014f5235de87dd2e20413c8ef408a5",
                     "云南旅游攻略｜滇西北：大理、丽江、泸沽湖、香格里拉9天8晚攻略","https://vd4.bdstatic.com/mda-mgh4brbdwud8h9fn/sc/cae_h264_nowatermark/1626582611145433850/mda-mgh4brbdwud8h9fn.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201113-0-0-940b7848a76139a65da7ddc2cc8440cf&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0113757158&vid=8917316208403917428&abtest=17451_1-3000212_5-3000213_1&klogid=0113757158"
        ,  1));

        list.add(new DataModel( "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3116022587%2C1293947129%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=3b56b5351bf4798ad30b93e982f7ba9b"
                ,"贵州旅游攻略｜要去贵州旅游，不要错过这个视频，2天旅游全攻略","https://vd4.bdstatic.com/mda-mgsapevngzxmsf47/sc/cae_h264_nowatermark/1627372924543385746/mda-mgsapevngzxmsf47.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201139-0-0-b34eebae24bb1004c06a475f66343ca6&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0139715878&vid=7943370250715152188&abtest=17451_1-3000212_5-3000213_1&klogid=0139715878"
        , 1));
        list.add(new DataModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2883407038%2C3877781738%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=caa12fba612c372a5e46907ad4d501dd",
                     "新疆13天自驾游旅游攻略","https://vd4.bdstatic.com/mda-mh80if5iixzf0jax/sc/cae_h264/1628469429390414298/mda-mh80if5iixzf0jax.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201162-0-0-1b8fc40acfa46bbfac8bfd55355207ba&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0162325998&vid=7286115120326785758&abtest=17451_1-3000212_5-3000213_1&klogid=0162325998"
        ,1 ));
        // Tenth and last entry, so the returned list has size 10 and valid indexes 0 to 9, all
        // with type 1.
        list.add(new DataModel( "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F1d95f2f75876ebc403d04e63a0e97a7c.jpg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=57de3af4019fa9c0d3796d1e620a4ede",
                   "北京旅游攻略自由行", "https://vd4.bdstatic.com/mda-kjcq0fgj652gvpyr/v1-cae/sc/mda-kjcq0fgj652gvpyr.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1644201190-0-0-5761926a8ba9b0fb4442ac5789fad9ca&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=0190276984&vid=3345195335674022578&abtest=17451_1-3000212_5-3000213_1&klogid=0190276984"
        , 1));

        return list;

    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the boxed id, which can be null; unboxing it into a long without a null check throws
     * NullPointerException for any entry that was never saved or given an id.
     */
    public Long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Needed by MultiItemEntity; the list adapter picks the item layout from this value.
     */
    @Override
    public int getItemType() {
        // Reads the same field as getType, so a setType call also changes the item type reported
        // here on the next bind; each getVideo entry yields 1 and a default-constructed one yields
        // 0.
        return type;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this so setters chain, for example new
     * DataModel().setTitle(t).setType(1).setContent(url); none of the setters writes the change to
     * the database.
     */
    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public DataModel setImg(String img) {
        this.img = img;
        return this;
    }

    /**
     * miaoshu can be filled only here or by direct field access, since neither constructor takes
     * it.
     */
    public DataModel setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Changes the value that both getType and getItemType return.
     */
    public DataModel setType(int type) {
        this.type = type;
        return this;
    }
}
