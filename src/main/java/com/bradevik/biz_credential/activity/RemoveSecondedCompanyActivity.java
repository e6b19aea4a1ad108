/*
 * Lists the company vehicles handed in by the caller, lets the user filter them by plate number
 * and delete rows, and then returns the remaining list. The search box feeds each text change to
 * the adapter's filter, while the remove buttons edit companyVehicleList, on which the adapter was
 * built. Confirming sends the list back together with the received position, an isRemove flag and
 * the ids gathered through updateRemovedVehicleIds.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.EditCompanyVehicleAdapter;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RemoveSecondedCompanyActivity extends BaseActivity {

    @BindView(R2.id.rcv_company)
    RecyclerView rcvCompany;
    private EditCompanyVehicleAdapter mAdapter;
    /**
     * Replaced in init by the list from the intent before the adapter is built on it.
     */
    private List<CertEditTemplateBean.CompanyVehicleListBean> companyVehicleList = new ArrayList<>();
    /**
     * The caller's index (-1 if missing), returned unchanged on confirm.
     */
    private int position;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remove_seconded_company;
    }

    @Override
    protected void init() {
        initToolbarSearch("请输入车牌号", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke hands the whole current text to the adapter's filter.
                mAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        companyVehicleList = getIntent().getParcelableArrayListExtra("companyVehicleList");
        position = getIntent().getIntExtra("position", -1);

        rcvCompany.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvCompany.addItemDecoration(itemDecoration);
        mAdapter = new EditCompanyVehicleAdapter(R.layout.item_edit_company, companyVehicleList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_remove_company) {
                    // The click position is used directly as the index into companyVehicleList.
                    companyVehicleList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rcvCompany.setAdapter(mAdapter);
    }

    /**
     * Collects vehicle ids to report back to the caller; each id is kept at most once.
     */
    private List<String> removedVehicleIds = new ArrayList<>();

    @OnClick({R2.id.btn_certain})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_certain) {
            Intent intent = new Intent(RemoveSecondedCompanyActivity.this, AddCredentialActivity.class);
            // Copied into a new ArrayList<Parcelable> because the extra API takes an ArrayList of
            // Parcelable; the caller receives the list as it stands after all removals.
            intent.putParcelableArrayListExtra("companyVehicleList", new ArrayList<Parcelable>(companyVehicleList));
            intent.putExtra("position", position);
            intent.putExtra("isRemove", true);
            // Sent as a copy of removedVehicleIds.
            intent.putStringArrayListExtra("removedVehicleIds", new ArrayList<String>(removedVehicleIds));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Adds the id only when it is absent, so two calls with the same id leave one entry.
     */
    public void updateRemovedVehicleIds(String vehicleId) {
        if (!removedVehicleIds.contains(vehicleId)) {
            removedVehicleIds.add(vehicleId);
        }
    }
}
