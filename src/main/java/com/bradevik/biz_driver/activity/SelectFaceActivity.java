/*
 * Shows a two-column grid of face-library photos fetched from the driver service, pre-checks those
 * whose ids arrive in the "faceIds" extra, and in edit mode returns the ids the user checked as
 * the activity result. init reads the launch extras before building the adapter and only then
 * starts the fetch, because the fetch callback needs faceIds, isEdit, status and identityNo.
 * faceLibBeanList is the one list shared by the adapter, both click listeners, the fetch callback
 * and the confirm button, so the selection flags on its beans are the single record of what is
 * checked. Tapping a photo opens a full-size preview, and tapping its checkbox toggles that bean's
 * flag.
 */
package com.bradevik.biz_driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.adapter.FaceLibAdapter;
import com.bradevik.biz_driver.bean.FaceLibBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸库图片选择
 */
public class SelectFaceActivity extends BaseActivity {

    @BindView(R2.id.srl_select_face)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_select_face)
    RecyclerView rcvFace;
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;

    private FaceLibAdapter mAdapter;
    /**
     * This same list object is handed to the adapter and is cleared and refilled in place, never
     * replaced, so the adapter and the listeners keep pointing at the current data.
     */
    private List<FaceLibBean> faceLibBeanList = new ArrayList<>();
    /**
     * Holds the preselected ids until the fetch returns, then is rebuilt from the checked beans
     * when the user confirms.
     */
    private List<String> faceIds = new ArrayList<>();

    /**
     * init always overwrites this from the "status" extra, so the value used is 0 when that extra
     * is absent.
     */
    private int status = 1;
    private String identityNo = "";
    /**
     * Decides whether the checkboxes and the confirm button are shown and whether the query is
     * forced to status "1".
     */
    private boolean isEdit = true;//是否编辑状态

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_face;
    }

    @Override
    protected void init() {
        initToolbar("编辑人脸库");
        initToolbarRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding from scratch means only ids of fetched, checked beans are returned; a
                // preselected id that the fetch did not return is dropped here.
                faceIds.clear();
                for (FaceLibBean libBean : faceLibBeanList) {
                    if (libBean.isSelected()) {
                        faceIds.add(libBean.getId());
                    }
                }
                LoggerUtil.d(TAG, "faceIds size: " + faceIds.size());
                // An empty selection keeps the screen open, so the caller never gets RESULT_OK
                // with an empty list.
                if (faceIds.size() == 0) {
                    Toast.makeText(SelectFaceActivity.this, "请选择至少一张人脸照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SelectFaceActivity.this, RegisterDriverActivity.class);
                // Copied into an ArrayList because putStringArrayListExtra needs that type and the
                // field is declared as List.
                intent.putStringArrayListExtra("faceIds", new ArrayList<>(faceIds));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        identityNo = getIntent().getStringExtra("identityNo");
        // The empty default is replaced only when the extra exists, so faceIds stays non-null for
        // the contains check in the fetch callback.
        if (getIntent().getStringArrayListExtra("faceIds") != null) {
            faceIds = getIntent().getStringArrayListExtra("faceIds");
        }
        LoggerUtil.d(TAG, "faceIds size: " + (faceIds != null ? faceIds.size() : 0));
        // In view-only mode the confirm button is hidden, so no result is ever set from this
        // screen.
        tvRight.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mAdapter = new FaceLibAdapter(R.layout.item_face_lib, faceLibBeanList, isEdit);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectFaceActivity.this, PreviewSinglePhotoActivity.class);
                intent.putExtra("path", faceLibBeanList.get(position).getPicturePath());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag lives on the bean; notifying just this position makes FaceLibAdapter
                // rebind the cell and set the CheckBox from the new flag.
                if (view.getId() == R.id.cb_face) {
                    boolean isChecked = faceLibBeanList.get(position).isSelected();
                    faceLibBeanList.get(position).setSelected(!isChecked);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        rcvFace.setLayoutManager(new GridLayoutManager(this, 2));
        rcvFace.setAdapter(mAdapter);

        searchFaceLib();
    }

    private void searchFaceLib() {
        // 获取人脸库
        Map<String, String> map = new HashMap<>();
        map.put("identityNo", identityNo);
        // Edit mode always asks for status "1"; otherwise the passed status is sent as text, e.g.
        // status 3 sends "3".
        map.put("status", isEdit ? "1" : status + "");
        ApiObserver<List<FaceLibBean>> libListObserver = new ApiObserver<List<FaceLibBean>>(this) {
            @Override
            protected void _onNext(List<FaceLibBean> faceLibBeans) {
                // Runs when the response arrives, after init has finished, so refilling the shared
                // list and then calling setNewData redraws the grid.
                faceLibBeanList.clear();
                faceLibBeanList.addAll(faceLibBeans);
                for (int i = 0; i < faceLibBeanList.size(); i++) {
                    // Each bean is checked if its id was among the preselected ids, so reopening
                    // the screen restores the earlier choice.
                    faceLibBeanList.get(i).setSelected(faceIds.contains(faceLibBeanList.get(i).getId()));
                }
                mAdapter.setNewData(faceLibBeanList);
            }
        };
        // The dialog is shown before the request is subscribed.
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory
                .createService(IDriverService.class, this)
                .searchFaceLib(map)
                .compose(new ApplyUiTransTransformer<List<FaceLibBean>>())
                .subscribe(libListObserver);
    }
}
