/*
 * Shows per-company online-rate figures for one area and one day, read from the adcode, adcodeName
 * and currentDate intent extras. init picks the day (the passed date or, when absent, yesterday),
 * wires the list adapter, search box and pull-to-refresh, then loads data. The previous and next
 * arrows shift currentDate by one calendar day and call autoRefresh, whose listener reloads
 * through getCompanyOnlineRate. Each response rebuilds onlineRateViewBeanList with a summary row
 * first and one row per company. Tapping a row opens OnlineRateVehicleActivity for that company
 * with the day and its counts.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.OnlineRateAdapter;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateCompanyBean;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateViewBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class OnlineRateCompanyActivity extends BaseActivity {

    @BindView(R.id.imv_date_next)
    ImageView imvNext;
    @BindView(R.id.srl_online_rate)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_online_rate)
    RecyclerView rcvOnlinePercent;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cons_search)
    ConstraintLayout consSearch;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    private OnlineRateAdapter mAdapter;
    /**
     * Backing rows for mAdapter: the same list object is passed at construction and to every
     * setNewData call, and it is cleared before each rebuild.
     */
    private List<OnlineRateViewBean> onlineRateViewBeanList = new ArrayList<>();
    /**
     * Kept as a yyyy-MM-dd string; every date step parses it, shifts it and formats it back, and
     * it is sent as the date request parameter.
     */
    private String currentDate = "";
    /**
     * Parses and formats in the device's default time zone, so parsed dates are local midnights;
     * the nextDate cutoff comparison relies on that.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * 86,400,000 ms. Used for the default day and the forward cutoff; day stepping uses calendar days.
     */
    private final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Area code sent with each request; a null value from the intent is turned into an empty
     * string before use.
     */
    private String adcode = "";
    private String adcodeName = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_rate_company;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_company_online_rate).init();
        // Any of these extras may be missing; adcode is normalised in getCompanyOnlineRate, and a
        // missing currentDate falls back to yesterday below.
        adcode = getIntent().getStringExtra("adcode");
        adcodeName = getIntent().getStringExtra("adcodeName");
        currentDate = getIntent().getStringExtra("currentDate");
        if (!TextUtils.isEmpty(currentDate)) {
            try {
                // On a parse failure the label is left unset and currentDate keeps the unparsed
                // extra, which the request then sends as it is.
                Date currentDateP = sdf.parse(currentDate);
                currentDateP = new Date(currentDateP.getTime());
                currentDate = sdf.format(currentDateP);
                // getDay gives the day of week, 0 for Sunday through 6 for Saturday, which is
                // passed to getDayStr for the text after the two spaces.
                tvSelectedDate.setText(String.format("%s  %s",
                        currentDate, DateTimeUtil.getDayStr(currentDateP.getDay())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Subtracting ONE_DAY from the current instant lands on the previous local date, e.g.
            // any moment of day D gives a label for day D-1.
            Date yesterday = new Date(System.currentTimeMillis() - ONE_DAY);
            currentDate = sdf.format(yesterday);
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(yesterday.getDay())));
        }

        tvTitle.setText(adcodeName);
        mAdapter = new OnlineRateAdapter(R.layout.item_area_online_rate, onlineRateViewBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose adcodeName equals this fixed label do nothing when tapped.
                if (TextUtils.equals(mAdapter.getData().get(position).getAdcodeName(), "总上线率")) {
                    return;
                }
                Intent intent = new Intent(OnlineRateCompanyActivity.this, OnlineRateVehicleActivity.class);
                OnlineRateViewBean onlineRateViewBean = mAdapter.getData().get(position);
                intent.putExtra("companyId", onlineRateViewBean.getComanyId());
                intent.putExtra("companyName", onlineRateViewBean.getTitle());
                intent.putExtra("currentDate", currentDate);
                // The four counts travel as one comma-joined string in the order serve,
                // out-of-serve, offline, total, e.g. 12 serving, 3 out, 5 offline of 20 gives
                // "12,3,5,20".
                StringBuilder sb = new StringBuilder();
                sb.append(onlineRateViewBean.getServeCount()).append(",");
                sb.append(onlineRateViewBean.getOutServeCount()).append(",");
                sb.append(onlineRateViewBean.getOfflineCount()).append(",");
                sb.append(onlineRateViewBean.getTotalCount());
                intent.putExtra("titleCounts", sb.toString());
                startActivity(intent);
            }

        });
        rcvOnlinePercent.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcvOnlinePercent.setAdapter(mAdapter);
        addEditChangeListener();

        // Both pull-down and the autoRefresh calls from the date arrows end up here, so each day
        // change reloads the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCompanyOnlineRate();
            }
        });
        // Load-more is turned off; each request replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        getCompanyOnlineRate();
    }

    private void addEditChangeListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the adapter filter on the full text; clearing the box in
                // getCompanyOnlineRate also lands here with an empty string.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
    }

    /**
     * Clicks on these four ids arrive here through OnlineRateCompanyActivity_ViewBinding after
     * debouncing.
     */
    @OnClick({R.id.imv_date_next, R.id.imv_left_back, R.id.imv_date_previous, R.id.imv_search})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_date_next:
                nextDate();
                break;
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_date_previous:
                previousDate();
                break;
            case R.id.imv_search:
                // Shows the search bar and hides the title, or the reverse, so exactly one of them
                // is visible after each tap.
                boolean visible = consSearch.getVisibility() == View.VISIBLE;
                consSearch.setVisibility(visible ? View.GONE : View.VISIBLE);
                tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void previousDate() {
        // Stepping back always leaves a later day reachable, so the next arrow is restored to full
        // opacity.
        imvNext.setAlpha(1.0f);
        try {
            Date currentDateP = sdf.parse(currentDate);
            currentDateP = DateTimeUtil.addDays(currentDateP, -1);
            currentDate = sdf.format(currentDateP);
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(currentDateP.getDay())));
            // autoRefresh reaches getCompanyOnlineRate through the listener set in init, which
            // sends the new currentDate.
            refreshLayout.autoRefresh();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void nextDate() {
        try {
            // The cutoff is local midnight of the day two days back, so yesterday is the latest day
            // reachable.
            long cutoffMills = sdf.parse(sdf.format(new Date(System.currentTimeMillis() - 2 * ONE_DAY))).getTime();
            Date currentDateP = sdf.parse(currentDate);
            // With today as day D: at currentDate D-2 its midnight equals the cutoff, so the step
            // goes through to D-1; at D-1 it is later than the cutoff, so the arrow is dimmed to
            // 0.4 and nothing changes.
            if (currentDateP.getTime() > cutoffMills) {
                imvNext.setAlpha(0.4f);
                return;
            } else {
                imvNext.setAlpha(1.0f);
            }
            currentDateP = DateTimeUtil.addDays(currentDateP, 1);
            currentDate = sdf.format(currentDateP);
            tvSelectedDate.setText(String.format("%s  %s",
                    currentDate, DateTimeUtil.getDayStr(new Date(sdf.parse(currentDate).getTime()).getDay())));
            refreshLayout.autoRefresh();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getCompanyOnlineRate() {
        // Clearing the search box first fires the TextWatcher, which runs the filter with an empty
        // query before the new rows arrive.
        edtSearch.setText("");
        Map<String, String> params = new HashMap<>();

        // Keeps a null adcode out of the parameter map; companyId and vehicleId are always sent
        // empty from this screen.
        if (adcode == null) {
            adcode = "";
        }
        params.put("adcode", adcode);
        params.put("companyId", "");
        params.put("date", currentDate);
        params.put("vehicleId", "");

        ApiObserver<OnlineRateCompanyBean> apiObserver = new ApiObserver<OnlineRateCompanyBean>(this) {
            @Override
            protected void _onNext(OnlineRateCompanyBean o) {
                // Both success and error stop the refresh indicator before anything else.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                onlineRateViewBeanList.clear();

                // A null body leaves the list empty, and that empty list is still handed to the
                // adapter below.
                if (o != null) {
                    // The summary row always goes first and is filled from the sum object; one row
                    // per company follows in the order the list arrives.
                    OnlineRateViewBean summaryBean = new OnlineRateViewBean();

                    final OnlineRateCompanyBean.SumBean sumBean = o.getSum();
                    summaryBean.setTitle(sumBean.getAdcodeName());
                    summaryBean.setTotalCount(sumBean.getTotalVehicle());
                    summaryBean.setServeCount(sumBean.getOperation());
                    summaryBean.setOutServeCount(sumBean.getOutage());
                    summaryBean.setOfflineCount(sumBean.getOffline());
                    summaryBean.setOnlineRate(sumBean.getOnlineRate());
                    summaryBean.setAdcode(sumBean.getAdcode() + "");
                    summaryBean.setAdcodeName(sumBean.getAdcodeName());
                    summaryBean.setComanyId(sumBean.getCompanyId() + "");
                    onlineRateViewBeanList.add(summaryBean);

                    for (int i = 0; i < o.getList().size(); i++) {
                        OnlineRateCompanyBean.ListBean listBean = o.getList().get(i);
                        OnlineRateViewBean onlineRateViewBean = new OnlineRateViewBean();
                        onlineRateViewBean.setTitle(listBean.getCompanyName());
                        onlineRateViewBean.setTotalCount(listBean.getTotalVehicle());
                        onlineRateViewBean.setServeCount(listBean.getOperation());
                        onlineRateViewBean.setOutServeCount(listBean.getOutage());
                        onlineRateViewBean.setOfflineCount(listBean.getOffline());
                        // Appending an empty string turns each value into its text form for the
                        // view bean.
                        onlineRateViewBean.setOnlineRate(listBean.getOnlineRate() + "");
                        onlineRateViewBean.setAdcode(listBean.getAdcode() + "");
                        onlineRateViewBean.setAdcodeName(listBean.getAdcodeName() + "");
                        onlineRateViewBean.setComanyId(listBean.getCompanyId() + "");
                        onlineRateViewBeanList.add(onlineRateViewBean);
                    }
                }
                mAdapter.setNewData(onlineRateViewBeanList);
            }

            @Override
            protected void _onError(String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On error the previous rows stay in place and only a toast with the message is
                // shown.
                Toast.makeText(OnlineRateCompanyActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        // The request is composed with the UI transformer and its result is delivered to
        // apiObserver's _onNext or _onError.
        ApiFactory.createService(ApiService.class, this).getCompanyOnlineRateReport(params)
                .compose(new ApplyUiTransTransformer<OnlineRateCompanyBean>())
                .subscribe(apiObserver);
    }
}
