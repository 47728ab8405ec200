/*
 * Empty EventBus event that AdManager posts when a full-screen ad closes or cannot be shown.
 */
package trip.record.ueight.ad;

/**
 * @Description: 穿山甲广告活动关闭事件
 */
public class AdCloseEvent {
    public AdCloseEvent() {
    }
}
