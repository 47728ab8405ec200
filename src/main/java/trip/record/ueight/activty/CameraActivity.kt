/*
 * Runs a camera screen that builds a filtered preview inside a frame, saves a taken photo through
 * BitmapSaver and then closes. initViews reads an optional starting filter from the intent,
 * creates the preference store, calls initCamera and initFilterList, and finally asks the
 * AdActivity base class to show ads. The chosen filter is kept in filterType, so every rebuild of
 * the preview, such as after a camera switch, starts with the last chosen filter. The filter list
 * panel slides in from its button and slides out after a tap on the preview, a shutter press or a
 * filter choice.
 */
package trip.record.ueight.activty

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.quexin.pickmedialib.MediaUtils
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.CameraFocusView
import com.zero.magicshow.core.widget.MagicCameraView2
import trip.record.ueight.R
import trip.record.ueight.ViewIds
import trip.record.ueight.ad.AdActivity
import trip.record.ueight.adapter.FilterAdapter
import trip.record.ueight.util.BitmapSaver
import trip.record.ueight.util.SpUtils

class CameraActivity : AdActivity() {

    /**
     * Preference key under which the switch button stores the camera facing, inside the store
     * named by spName.
     */
    private val cameraBackKey = "camera_is_back"
    /**
     * Assigned in initViews before initCamera runs, so the switch handler can use it.
     */
    private lateinit var spUtils: SpUtils
    private val spName = "sp_camear"

    /**
     * Seeded from the intent when present and changed by the filter list; each preview rebuild
     * reads it.
     */
    private var filterType = MagicFilterType.NONE
    /**
     * Stays null until the posted block in initCamera runs, which is why the handlers use safe
     * calls.
     */
    private var cameraView: MagicCameraView2? = null

    override fun getLayoutId(): Int = R.layout.activity_camera

    @SuppressLint("ClickableViewAccessibility")
    private fun initCamera() {
        val cameraFrame = findViewById<FrameLayout>(ViewIds.cameraViewFrameId)
        cameraFrame.apply {
            // Posting defers the build until the frame has been laid out, so its height and width
            // are real; removing old views lets a rebuild replace the previous preview.
            post {
                removeAllViews()
                cameraView = MagicCameraView2(this@CameraActivity).apply {
                    setZOrderOnTop(false)
                    setFilter(filterType)
                    // The ratio is height over width, so a frame 1080 wide and 1920 high gives
                    // 1920 / 1080, about 1.78; converting width to Float keeps integer division
                    // from truncating it to 1.
                    setRatio(cameraFrame.height / cameraFrame.width.toFloat())
                    // The save and the UI work are split, with the UI part pushed through
                    // runOnUiThread; the shutter is re-enabled there before the screen closes.
                    setTakePhotoListener { bitmap ->
                        val path = BitmapSaver.saveBitmap(this@CameraActivity, bitmap)
                        runOnUiThread {
                            this@CameraActivity.findViewById<QMUIAlphaImageButton>(ViewIds.takeViewId).isClickable = true
                            MediaUtils.notifyGallery(currentActivity, path)
                            Toast.makeText(currentActivity, "拍照保存到相册", Toast.LENGTH_LONG)
                                .show()
                            finish()
                        }


                    }
                }
                addView(cameraView)
            }
        }


        // Tap on the preview hides the filter list and focuses at the touched point
        findViewById<FrameLayout>(ViewIds.cameraViewFrameId).setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                val filterLayout = findViewById<LinearLayout>(ViewIds.filterLayoutId)
                slideOut(filterLayout)
                cameraView?.let {
                    val focusView = findViewById<CameraFocusView>(ViewIds.focusViewId)
                    focusView.t(event.x, event.y)
                    it.cameraEngine2?.j(event.x, event.y) { focusView.q() }
                }
            }
            // Returning false leaves the event unconsumed.
            return@setOnTouchListener false
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.swtichViewId).setOnClickListener {
            val isCameraBackCurrent = cameraView?.n() ?: false
            // Stores the opposite of the current facing, then rebuilds the preview, which opens
            // the camera stored there.
            spUtils.saveBoolean(cameraBackKey, !isCameraBackCurrent)
            // Each switch runs initCamera again, which also registers these listeners again,
            // replacing the earlier ones.
            initCamera()

        }
        findViewById<QMUIAlphaImageButton>(ViewIds.takeViewId).setOnClickListener {
            val filterLayout = findViewById<LinearLayout>(ViewIds.filterLayoutId)
            slideOut(filterLayout)
            // The button stays disabled until the photo listener re-enables it, which blocks
            // repeated captures while one is in progress.
            findViewById<QMUIAlphaImageButton>(ViewIds.takeViewId).isClickable = false
            cameraView?.cameraEngine2?.v()
        }
    }

    private fun initFilterList() {
        val filterAdapter = FilterAdapter(g.e.a.g.b.a.a.toList()).apply {
            setOnItemClickListener { _, _, position ->
                if (selectPosition(position)) {
                    filterType = getItem(position)
                    cameraView?.setFilter(filterType)
                    val filterLayout = findViewById<LinearLayout>(ViewIds.filterLayoutId)
                    slideOut(filterLayout)
                }

            }
        }

        findViewById<RecyclerView>(ViewIds.filterListId).apply {
            // Horizontal list; change animations are turned off on the next line so that
            // reselecting an item does not flash it.
            layoutManager = LinearLayoutManager(this@CameraActivity, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.filterlistVisibilityId).setOnClickListener {
            val filterLayout = findViewById<LinearLayout>(ViewIds.filterLayoutId)
            slideIn(filterLayout)
        }
    }

    private fun slideIn(view: View) {

        // Slides the view in over 200 ms, moving left to right.
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }

    private fun slideOut(view: View) {
        // Only a visible panel is animated out, so taps while it is hidden leave it alone.
        if (view.visibility == View.VISIBLE) {

            QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
        }
    }

    override fun initViews() {
        if (intent.hasExtra("filterType")) {
            // The extra is cast to MagicFilterType; without the extra, the NONE default stays.
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType

        }
        findViewById<ImageView>(ViewIds.backViewId).setOnClickListener {
            finish()
        }
        // This must run before initCamera, whose switch handler writes to the store.
        spUtils = SpUtils(this, spName)
        initCamera()
        initFilterList()
        val adParent =
            findViewById<FrameLayout>(ViewIds.adContainerPanelId)
        val adContainer =
            findViewById<FrameLayout>(ViewIds.adContainerId)
        // Both containers come from the layout; showAdsIfDue comes from AdActivity.
        showAdsIfDue(adContainer, adParent)
    }
}
