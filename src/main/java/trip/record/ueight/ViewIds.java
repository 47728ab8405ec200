package trip.record.ueight;

/**
 * View ids that CameraActivity.kt and TestFragment look up, equal to the layouts' R.id values.
 */
public final class ViewIds {
    /**
     * Holds only constants, so it is never instantiated.
     */
    private ViewIds() {
    }

    // activity_camera
    /** FrameLayout holding the camera preview. */
    public static final int cameraViewFrameId = R.id.camera_frame;
    /** LinearLayout around the filter list, hidden until the filter button opens it. */
    public static final int filterLayoutId = R.id.filter_layout;
    /** CameraFocusView drawn over the preview. */
    public static final int focusViewId = R.id.focus_view;
    /** QMUIAlphaImageButton: switch front/back camera. */
    public static final int swtichViewId = R.id.btn_switch;
    /** QMUIAlphaImageButton: shutter. */
    public static final int takeViewId = R.id.btn_take;
    /** RecyclerView of filters. */
    public static final int filterListId = R.id.filter_list;
    /** QMUIAlphaImageButton: shows the filter list. */
    public static final int filterlistVisibilityId = R.id.btn_filter;
    /** ImageView: close the camera. */
    public static final int backViewId = R.id.btn_back;
    /** FrameLayout: second banner container. */
    public static final int adContainerPanelId = R.id.ad_panel;
    /** FrameLayout: banner container. */
    public static final int adContainerId = R.id.ad_container;

    // fragment_test
    /** QMUITopBarLayout. */
    public static final int topbar = R.id.topbar;
    /** Buttons of the media-picker demo. */
    public static final int btnPickImage = R.id.btnPickImage;
    /**
     * Each constant is the R.id value itself, so renaming an id in a layout breaks compilation
     * here instead of failing at lookup time.
     */
    public static final int btnPickImages = R.id.btnPickImages;
    public static final int btnPickVideos = R.id.btnPickVideos;
    public static final int btnPickAudios = R.id.btnPickAudios;
}
