/*
 * Record of nine public String fields with no methods of its own; extending LitePalSupport lets
 * LitePal store and load it.
 */
package trip.record.ueight.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;
    public String type;
    public String image;
    public String sysId;
    public String biaoqian;
    public String renqi;
    public String score;
    public String yunyingshang;
    public String huamian;

}
