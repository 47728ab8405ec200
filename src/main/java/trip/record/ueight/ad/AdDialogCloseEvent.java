/*
 * Empty EventBus event that AdManager posts when showFullScreenAd is refused.
 */
package trip.record.ueight.ad;

/**
 * @Description: 穿山甲广告弹框关闭事件
 */
public class AdDialogCloseEvent {
    public AdDialogCloseEvent() {
    }
}
