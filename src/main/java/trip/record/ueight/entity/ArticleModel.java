/*
 * Serializable holder for a title, an image link, a target url and an optional description; the
 * three-argument constructor leaves des null, and every field stays public and mutable.
 */
package trip.record.ueight.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {

    public String img1;
    public String url;
    public String title;
    public String des;

    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }


    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
