/*
 * Lists Tab3Model rows from LitePal, newest id first, and lets the user add, open or delete them.
 * Tapping a row or the add button records which one led there (selectedModel or clickedView) and
 * calls showAdThenContinue; onAdClosed later acts on that choice. The add path requests
 * MANAGE_EXTERNAL_STORAGE and opens NoteActivity with pos 0 once all is granted, else shows a
 * dialog. The row path opens NoteActivity with pos 1 and the row's perfect time as type. A
 * confirmed long press deletes by longTime and reloads, as each onResume does.
 */
package trip.record.ueight.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import g.c.a.k_2;

import java.util.List;

import org.litepal.LitePal;

import trip.record.ueight.R;
import trip.record.ueight.activty.NoteActivity;
import trip.record.ueight.ad.AdFragment;
import trip.record.ueight.adapter.Tab3Adapter;
import trip.record.ueight.entity.Tab3Model;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;

    private Tab3Adapter adapter;
    /**
     * Set by the add button and reset at the end of each onAdClosed run; non-null there means add,
     * not a row, started the pending step.
     */
    private View clickedView;
    /**
     * Row last tapped; onAdClosed only reads it when clickedView is null, so add wins if both are
     * set.
     */
    private Tab3Model selectedModel;

    /**
     * Hands the permission to the k_2 chain with a PermissionCallback, whose result comes back
     * through onPermissionResult into handlePermissionResult.
     */
    private void requestStoragePermission() {
        k_2.k(getContext()).e("android.permission.MANAGE_EXTERNAL_STORAGE")
                .f(new PermissionCallback(this));
    }

    private void handlePermissionResult(List<String> permissions, boolean all) {
        if (all) {
            Intent intent = new Intent(getContext(), NoteActivity.class);
            // pos 0 marks the add entry; the row entry in onAdClosed sends pos 1 plus a type.
            intent.putExtra("pos", 0);
            startActivity(intent);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Reads the row from the adapter field, not the parameter of the same name, and leaves
     * navigation to onAdClosed.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedModel = this.adapter.getItem(position);
        showAdThenContinue();
    }

    /**
     * Two actions: cancel only dismisses; the second, meaning go grant, calls k_2.j with the
     * activity and the same permission, then dismisses.
     */
    private void showPermissionDialog() {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("权限");
        builder.setMessage("您拒绝了部分权限，会导致您无法体验应用功能");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                k_2.j(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE");
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        List<Tab3Model> list1 = LitePal.order("id desc").find(Tab3Model.class);
        adapter = new Tab3Adapter(list1);
        adapter.addData(list1);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (Tab3Frament.this.adapter != null) {
                    new AlertDialog.Builder(Tab3Frament.this.getContext()).setMessage("确定删除吗?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes every row whose longTime equals the pressed row's,
                                    // so rows sharing that value go together; position is the one
                                    // captured at the long press.
                                    LitePal.deleteAll(Tab3Model.class, "longTime=?",
                                            Tab3Frament.this.adapter.getItem(position).getLongTime());
                                    // Reloads the whole table rather than removing one item, so
                                    // the list matches storage after the delete.
                                    List<Tab3Model> list1 = LitePal.order("id desc").find(Tab3Model.class);
                                    Tab3Frament.this.adapter.setList(list1);
                                    Tab3Frament.this.adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                // Consumes the long press, so the item's click does not fire as well.
                return true;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    @Override
    protected void onAdClosed() {
        // post queues the continuation on the list's message queue, so it runs after the current
        // callback returns rather than inside it.
        list.post(new Runnable() {
            @Override
            public void run() {
                // A clicked view means the add button triggered the ad; otherwise an item was chosen
                if (clickedView != null) {
                    requestStoragePermission();
                } else if (selectedModel != null) {
                    String type = selectedModel.getPerfectTime();
                    Intent intent = new Intent(getContext(), NoteActivity.class);
                    intent.putExtra("pos", 1);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                // Reset so a later ad close without a new add tap takes the row path.
                clickedView = null;
            }
        });
    }

    /**
     * ButterKnife wires this through a debouncing listener in Tab3Frament_ViewBinding.
     */
    @OnClick(R.id.add)
    public void onClick(View view) {
        clickedView = view;
        showAdThenContinue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows changed while another screen was open show up; adapter
        // must already be set by initViews.
        List<Tab3Model> list1 = LitePal.order("id desc").find(Tab3Model.class);
        adapter.setList(list1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Public entry for PermissionCallback, since handlePermissionResult is private.
     */
    public void onPermissionResult(List<String> permissions, boolean allGranted) {
        handlePermissionResult(permissions, allGranted);
    }
}
