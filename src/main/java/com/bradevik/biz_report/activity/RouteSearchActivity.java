/*
 * Lets the user look up a place by typing and returns the chosen place to the caller. init wires a
 * RecyclerView over the shared data list and puts a text watcher on the search field. Each
 * non-empty edit sends an AMap input-tips request, and only the reply to the latest request is
 * turned into WayMarkerObj entries in data. Tapping an entry puts it in the result Intent under
 * "data" with RESULT_OK and closes the screen. The back button closes without setting a result.
 * The keyboard is shown shortly after start and hidden before each finish.
 */
package com.bradevik.biz_report.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.WayMarkerObj;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchActivity extends BaseActivity implements Inputtips.InputtipsListener {
    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.recycleview)
    RecyclerView recyclerView;
    /**
     * Passed to mAdapter at construction; onGetInputtips refills this same list in place and then
     * calls notifyDataSetChanged.
     */
    List<WayMarkerObj> data = new ArrayList<>();
    MyAdapter mAdapter;
    /**
     * Request made by the most recent edit; replies that belong to any other request are ignored.
     */
    private Inputtips latestInputtips;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_search;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.layout_contanier).init();
        mAdapter = new MyAdapter(R.layout.routeplan_poicell_item, data);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        recyclerView.addItemDecoration(decoration);
        // i is the tapped row's adapter position, so getItem returns the WayMarkerObj shown in
        // that row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent rstdata = new Intent();
                // The key "data" is the one RouteWayEditActivity reads back in onActivityResult.
                rstdata.putExtra("data", (WayMarkerObj) adapter.getItem(i));
                setResult(Activity.RESULT_OK, rstdata);
                // The keyboard is dismissed before finish so it goes away together with this
                // screen.
                hideKeyboard();
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is used, so whitespace-only input sends no request and leaves the
                // previous results on screen.
                String newText = s.toString().trim();
                if (!TextUtils.isEmpty(newText)) {
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    final Inputtips inputTips = new Inputtips(RouteSearchActivity.this, inputquery);
                    latestInputtips = inputTips;
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // inputTips is captured per request, so once a newer edit reassigns
                            // latestInputtips the identity check fails for every older listener.
                            if (inputTips == latestInputtips) {
                                RouteSearchActivity.this.onGetInputtips(list, i);
                            }
                        }
                    });
                    // Each edit starts its own asynchronous request. Replies can arrive out of
                    // order, so only the reply to the latest request fills the list.
                    inputTips.requestInputtipsAsyn();
                }

            }
        });
        // Deferred by 300 ms through the view's handler, so focus and the keyboard request run on
        // the UI thread after init has returned.
        edtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(RouteSearchActivity.this, edtSearch);
            }
        }, 300);
    }

    /**
     * Makes the field focusable and focused, then asks the input method to show the keyboard;
     * SHOW_IMPLICIT marks the request as not coming from an explicit user action.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The search field's window token tells the input method which window's keyboard to close.
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    @OnClick(R2.id.toolbar_back)
    public void onViewClicked() {
        hideKeyboard();
        finish();
    }

    /**
     * Reached only through the per-request listener in init, and only for the latest request; list
     * holds the tips and i the result code.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Any other code leaves the current list untouched.
        if (i == AMapException.CODE_AMAP_SUCCESS){
            // The list is replaced, not appended to: old tips are dropped before the new ones are
            // copied in, so a successful empty reply empties the list.
            data.clear();
            for (int j = 0; j < list.size(); j++) {
                WayMarkerObj wayMarkerObj = new WayMarkerObj();
                // Only each tip's name and point are copied into the marker.
                wayMarkerObj.setAddress(list.get(j).getName());
                wayMarkerObj.setLatLonPoint(list.get(j).getPoint());
                data.add(wayMarkerObj);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter that writes each marker's address into the row's tv_name.
     */
    class MyAdapter extends BaseQuickAdapter<WayMarkerObj, MyAdapter.ViewHolder>{

        public MyAdapter(int layoutResId, List<WayMarkerObj> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, WayMarkerObj wayMarkerObj) {
            if (!TextUtils.isEmpty(wayMarkerObj.getAddress())) {
                viewHolder.tvName.setText(wayMarkerObj.getAddress());
            }

        }

        /**
         * Looks up tv_name once when a row view is created, so convert needs no findViewById.
         */
        class ViewHolder extends BaseViewHolder {
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
