/*
 * Lets the user pick seconded companies and returns them to AddCredentialActivity as the activity
 * result. init seeds the list with the companies passed in the intent, all pre-selected. A
 * keyboard search action queries the server by name and merges the results into that same list,
 * and tapping a row toggles its selection. singleBeanList backs the adapter and holds every
 * company shown, while selectedBeans tracks the chosen subset, so both must be updated together.
 * The confirm button copies selectedBeans into the result and echoes back the caller's position.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.adapter.SecondedCompanyAdapter;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_credential.bean.CompanyTreeBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondedCompanyActivity extends BaseActivity {
    @BindView(R.id.srl_company)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_company)
    RecyclerView rcvCompany;
    @BindView(R.id.toolbar_edit)
    EditText edtSearch;

    private SecondedCompanyAdapter mAdapter;
    private List<CompanyTreeBean> singleBeanList = new ArrayList<>();    //列表中显示的公司
    private List<CompanyTreeBean> selectedBeans = new ArrayList<>();    //所有被选中的公司
    private String excludeCompanyIds;   //要剔除的公司Id
    private ArrayList<CertSaveBean.SecondedCompanyBean> secondedCompanyBeanList = new ArrayList<>();
    /**
     * Index echoed back in the result so the caller knows which entry the chosen companies belong
     * to; it defaults to 0 when the intent carries none.
     */
    private int position = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seconded_company;
    }

    @OnClick(R.id.btn_certain)
    public void OnViewClicked(View v) {
        Intent intent = new Intent(this, AddCredentialActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isCompanyCallBack", true);
        // A new ArrayList is placed in the intent, so later adds or removes on selectedBeans do
        // not change the list handed back; the element type must be Parcelable for this extra.
        intent.putParcelableArrayListExtra("selectedBeans", new ArrayList<>(selectedBeans));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position", 0);
        excludeCompanyIds=getIntent().getStringExtra("excludeCompanyIds");
        // initSingleBeanList loops over this list directly, so the caller must supply this extra;
        // if it is absent the field is null and the loop throws.
        secondedCompanyBeanList=getIntent().getParcelableArrayListExtra("secondedCompanyBeanList");
        initSingleBeanList();
        initToolbarSearch("请输入公司名称", (TextView.OnEditorActionListener) (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Passes no company ids, so the query depends on the typed name;
                // searchSecondedCompany rejects it with a toast when the box is blank.
                searchSecondedCompany("");
            }
            // Returning false reports the action as unhandled, so the editor's default handling
            // still runs after the search starts.
            return false;
        });
        mAdapter = new SecondedCompanyAdapter(R.layout.item_seconded_company, singleBeanList);
        // Here position is the adapter index of the tapped row and shadows the field of the same
        // name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isSelected = singleBeanList.get(position).isSelected();
            singleBeanList.get(position).setSelected(!isSelected);
            mAdapter.notifyDataSetChanged();    //得到所选数据后刷新对应View的显示
            if (singleBeanList.get(position).isSelected()) {
                // The contains guard stops a company from being added to selectedBeans twice.
                if (!selectedBeans.contains(singleBeanList.get(position))) {
                    selectedBeans.add(singleBeanList.get(position));
                }
            } else {
                selectedBeans.remove(singleBeanList.get(position));
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvCompany.addItemDecoration(itemDecoration);
        rcvCompany.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvCompany.setAdapter(mAdapter);
        // Pull-to-refresh is disabled, so the list changes only through the initial seed, searches
        // and row taps.
        refreshLayout.setEnableRefresh(false);
    }


    /**
     * Turns each passed-in seconded company into a selected CompanyTreeBean of type 1 and adds the
     * same object to both lists, so a later tap on its row also changes the entry that
     * selectedBeans holds. For example, two incoming companies give two checked rows and a
     * selectedBeans of size 2.
     */
    private void initSingleBeanList() {
        for (CertSaveBean.SecondedCompanyBean secondedCompanyBean : secondedCompanyBeanList) {
            CompanyTreeBean companyTreeBean = new CompanyTreeBean();
            companyTreeBean.setId(secondedCompanyBean.getCompanyId());
            companyTreeBean.setSelected(true);
            companyTreeBean.setName(secondedCompanyBean.getCompanyName());
            companyTreeBean.setType(1);
            singleBeanList.add(companyTreeBean);
            selectedBeans.add(companyTreeBean);
        }
    }

    private void searchSecondedCompany(String companyIds) {
        // The request goes ahead when either ids or a typed name is present; when both are empty,
        // only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(companyIds) && TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("companyIds", companyIds);
        // A null exclusion list is sent as an empty string, so this map value is never null.
        map.put("excludeCompanyIds", excludeCompanyIds==null? "" : excludeCompanyIds);
        map.put("name", edtSearch.getText().toString().trim());
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .searchSecondedCompany(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<CompanyTreeBean>>(this) {
                    @Override
                    protected void _onNext(List<CompanyTreeBean> companyTreeBeans) {
                        // Results are appended to the current rows rather than replacing them;
                        // contains uses CompanyTreeBean's equals, so duplicates are skipped only
                        // as far as that equality recognises them.
                        for (CompanyTreeBean bean : companyTreeBeans) {
                            if (!singleBeanList.contains(bean)) {
                                singleBeanList.add(bean);
                            }
                        }
                        // Incoming beans already marked selected are added to selectedBeans, so
                        // the returned result matches the checked rows.
                        for (CompanyTreeBean bean : singleBeanList) {
                            if (bean.isSelected() && !selectedBeans.contains(bean)) {
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
