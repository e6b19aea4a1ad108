/*
 * Shows one site certificate as a vertical list of name/value rows. newInstance puts the
 * certificate into the arguments, and onViewCreated reads it back and calls fetchData. fetchData
 * reorders the preview entries, turns each one into a KeyValueViewBean in dataList and hands that
 * list to a new KeyValueAdapter on the RecyclerView. A host that sets OnTouchCallBack lets touches
 * on the list stop its ScrollLayout from taking the gesture.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.yinglan.scrolllayout.ScrollLayout;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.adapter.KeyValueAdapter;
import com.bradevik.biz_station_patrol.bean.StationCertBean;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class StationCertFragment extends BaseFragment {

    @BindView(R2.id.rcv_info)
    RecyclerView rcvInfo;
    private KeyValueAdapter mAdapter;
    /**
     * Rows shown by the adapter; they are cleared on each onViewCreated so a recreated view does
     * not repeat rows.
     */
    private List<KeyValueViewBean> dataList = new ArrayList<>();
    private StationCertBean.SiteCertDTOBean certDTOBean;
    /**
     * Read at touch time, so it may be set before or after the view is created; when it is null,
     * no ScrollLayout is told anything.
     */
    private OnTouchCallBack onTouchCallBack;

    public void setOnTouchCallBack(OnTouchCallBack onTouchCallBack) {
        this.onTouchCallBack = onTouchCallBack;
    }

    /**
     * certDTOBean must not be null, because the log line calls getTemplateName on it.
     */
    public static StationCertFragment newInstance(StationCertBean.SiteCertDTOBean  certDTOBean) {
        Bundle args = new Bundle();
        args.putParcelable("certDTOBean", certDTOBean);
        StationCertFragment fragment = new StationCertFragment();
        fragment.setArguments(args);
        LoggerUtil.d("StationCertFragment", "TemplateName2: "  + certDTOBean.getTemplateName() + " ,   " + fragment.hashCode());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_cert;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoggerUtil.d(TAG, "onViewCreated " + hashCode());
        dataList.clear();
        // With no arguments or no certificate, no adapter is set and the list stays empty.
        if (getArguments() == null){
            return;
        }
        certDTOBean = getArguments().getParcelable("certDTOBean");
        if (certDTOBean == null)return;
        LoggerUtil.d("StationCertFragment","TemplateName3: "  + certDTOBean.getTemplateName() + " , " + hashCode());
        fetchData();
    }

    private void fetchData(){
        List<StationCertBean.SiteCertDTOBean.PreviewListBean> previewList = certDTOBean.getPreviewList();
        if (previewList != null){
            List<StationCertBean.SiteCertDTOBean.PreviewListBean> previewList2 = resortPreviewList(previewList);
            for (StationCertBean.SiteCertDTOBean.PreviewListBean previewListBean : previewList2) {
                KeyValueViewBean keyValueViewBean = new KeyValueViewBean();
                keyValueViewBean.setKey(previewListBean.getName());
                String value = previewListBean.getValue();
                //禁投线路项，需要把";"改成"->",示例：三里屯-亮马河->三里屯-团结湖
                if (TextUtils.equals(previewListBean.getCode(), "drawRoute") && !TextUtils.isEmpty(value) && value.contains(";")){
                    value = value.replace(";", "->");
                }
                keyValueViewBean.setValue(value);
                dataList.add(keyValueViewBean);
            }
        }
        // An adapter is built even when previewList is null, in which case it shows no rows.
        mAdapter = new KeyValueAdapter(R.layout.item_key_value, dataList);
        rcvInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvInfo.setAdapter(mAdapter);

        rcvInfo.setOnTouchListener((v, event) -> {
            //RecyclerView的滚动需要先滚动完内部的子项，才能让外部控件进行滚动。如果子项还没有完全部滚动完，外部控件针对滑动事件所做的处理会比较混乱
            if (onTouchCallBack != null) {
                //本fragment是否交由父类布局进行事件拦截处理
                onTouchCallBack.getScrollLayout().requestDisallowInterceptTouchEvent(true);
            }
            // Returning false leaves the event to the RecyclerView, so its own scrolling still
            // works.
            return false;
        });
    }

    /**
     * Moves the entry coded declareConstructionSite to index 0 and puts declareEarthSite right
     * after it, or at index 0 when there is no construction entry; all other entries keep their
     * original order. Example: codes [A, declareEarthSite, B, declareConstructionSite] give
     * [declareConstructionSite, declareEarthSite, A, B], and [A, declareEarthSite] gives
     * [declareEarthSite, A].
     */
    private List<StationCertBean.SiteCertDTOBean.PreviewListBean> resortPreviewList(List<StationCertBean.SiteCertDTOBean.PreviewListBean> previewList) {
        List<StationCertBean.SiteCertDTOBean.PreviewListBean> previewList2 = new ArrayList<>();
        StationCertBean.SiteCertDTOBean.PreviewListBean temConstruction = null;
        StationCertBean.SiteCertDTOBean.PreviewListBean temEarth = null;
        int indexConstruction  = -1; // “declareConstructionSite”
        int indexEarth = -1;
        // If one of the two codes appears more than once, only its last entry is kept and the
        // earlier ones are dropped from the result.
        for (int i = 0; i < previewList.size(); i++) {
            if (TextUtils.equals(previewList.get(i).getCode(), "declareConstructionSite")) {
                temConstruction = previewList.get(i);
                indexConstruction = i;
            } else if (TextUtils.equals(previewList.get(i).getCode(), "declareEarthSite")) {
                temEarth = previewList.get(i);
                indexEarth = i;
            } else {
                previewList2.add(previewList.get(i));
            }
        }
        if (indexConstruction != -1) { //有构渣通行证
            if (temConstruction != null) {
                previewList2.add(0, temConstruction);
                //有土方通行证的情况
                if (indexEarth != -1) {
                    if (temEarth != null) {
                        previewList2.add(1, temEarth);
                    }
                }
            }
        } else if (indexEarth != -1) { //无构渣通行证，设置index0为土方通行证
            if (temEarth != null) {
                previewList2.add(0, temEarth);
            }
        }
        return previewList2;
    }

    /**
     * Implemented by the host to supply the ScrollLayout that should stop intercepting touches on
     * this fragment's list.
     */
    public interface OnTouchCallBack {
        ScrollLayout getScrollLayout();
    }
}
