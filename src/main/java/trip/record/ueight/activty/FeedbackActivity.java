/*
 * Runs a feedback form with three text boxes and a submit button; the button is wired through the
 * generated binding. Submitting shows a "nothing entered" toast only when all three boxes are
 * blank after trimming. Otherwise it shows a success toast and closes the screen. The entered text
 * is read only for that blank check.
 */
package trip.record.ueight.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdActivity;

public class FeedbackActivity extends AdActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBack);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        // The id check keeps this handler tied to btnSubmit, even though the binding attaches it
        // to that button alone.
        if (view.getId() == R.id.btnSubmit) {
            String str1 = etContent1.getText().toString();
            String str = etContent.getText().toString();
            String str2 = etContent2.getText().toString();
            // The nested ifs amount to "all three blank". Example: boxes "", "  ", "x" pass,
            // because the third is non-blank, and reach the success toast.
            if (str1.trim().isEmpty()) {
                if (str.trim().isEmpty()) {
                    if (str2.trim().isEmpty()) {
                        Toast.makeText(currentActivity, "未输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            Toast.makeText(currentActivity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void onTopBarBack(View v) {
        finish();
    }
}
