/*
 * Shows a user's patrol reports and their area's tasks in a tabbed, paged, pull-to-refresh list
 * grouped by creation day, and lets the user add, open, transfer, finish or delete reports from
 * it. The toolbar tabs choose between the report lists and the task lists, and each inner tab sets
 * the list kind sent to the report service. fetchReportList is the single loader: tab changes,
 * filter choices, resume, refresh and load-more all reset or advance currentPage and then call it.
 * Results land in reportList, which is regrouped into reportListMap, the map the adapter shows.
 * Replies that arrive after a newer request has started are dropped by sequence number.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.adapter.ReportAdapter;
import com.bradevik.biz_patrol_report.bean.EvaluationEvent;
import com.bradevik.biz_patrol_report.bean.EventQuery;
import com.bradevik.biz_patrol_report.bean.IndexCommonBean;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.JurisdictionBean;
import com.bradevik.biz_patrol_report.bean.PagerQuery;
import com.bradevik.biz_patrol_report.bean.ReportBean;
import com.bradevik.biz_patrol_report.bean.TransferBean;
import com.bradevik.biz_patrol_report.fragment.SelectUserDialogFragment;
import com.bradevik.biz_patrol_report.inter.DeleteCallBack;
import com.bradevik.biz_patrol_report.inter.DeliverCallBack;
import com.bradevik.biz_patrol_report.inter.FinishCallBack;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.CommitTextImgDialog;
import com.bradevik.commonlib.view.DoubleListDialog;
import com.bradevik.commonlib.view.SelectBottomDialog;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Acts as the adapter's callback for transfer, finish and delete, so item actions start their
 * dialogs and requests here and then reload page 1.
 */
public class PatrolListActivity extends BaseActivity implements DeliverCallBack, FinishCallBack, DeleteCallBack {

    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @BindView(R.id.tl_my)
    TabLayout tlMy;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.cons_empty)
    ConstraintLayout consEmpty;
    @BindView(R.id.cons_area)
    ConstraintLayout btnArea;
    @BindView(R.id.cons_event_type)
    ConstraintLayout btnType;
    @BindView(R.id.cons_event_degree)
    ConstraintLayout btnDegree;
    @BindView(R.id.cons_handle)
    ConstraintLayout btnHandler;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_degree)
    TextView tvEventDegree;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.arrow_01)
    ImageView arrow01;
    @BindView(R.id.arrow_02)
    ImageView arrow02;
    @BindView(R.id.arrow_03)
    ImageView arrow03;
    @BindView(R.id.arrow_04)
    ImageView arrow04;
    @BindView(R.id.cons_red)
    ConstraintLayout consRed;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.filter)
    LinearLayout filter;

    /**
     * Comment-and-image dialog opened after a transfer receiver is picked. Its commit click sends
     * the transfer.
     */
    private CommitTextImgDialog dialog;
    SelectUserDialogFragment dialogUser;
    /**
     * Formats the creation time stamped on transfer records, with seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * Receiver picked in SelectObjActivity for a transfer. It is kept apart from currentHandler,
     * which only filters the task list.
     */
    private IndexCommonBean currentHandle;

    /**
     * Last area list from the service, turned into dialog rows by generateAreaList.
     */
    private List<JurisdictionBean> jurisdictionBeanList = new ArrayList<>();
    /**
     * Page count from the last accepted reply. Load-more stops once currentPage reaches it.
     */
    private int totalPage = 0;
    /**
     * List kind sent to the service: "1" to "3" for the three report tabs and "4" to "6" for the
     * three task tabs.
     */
    private String type = "1";   //列表种类

    Toolbar toolbar;
    SelectBottomDialog areaDialog;
    SelectBottomDialog degreeDialog;
    private SelectCommonBean currentArea;
    private SelectCommonBean currentDegree;

    private ReportAdapter mAdapter;
    /**
     * 0 while the toolbar's report tab is selected, 1 while its task tab is. The inner tab
     * listeners read it to decide whether they may change type.
     */
    private int currentTab = 0;
    /**
     * Flat list of every loaded row, in server order across pages. Item clicks index into it.
     */
    private List<ReportBean> reportList = new ArrayList<>();
    /**
     * Sections keyed 0, 1, 2 and so on, each holding the consecutive rows of one creation day. The
     * adapter gets this same map instance at construction.
     */
    private Map<Integer, List<ReportBean>> reportListMap = new HashMap<>();
    /**
     * 1-based page to request next. Reset to 1 before any full reload.
     */
    private int currentPage = 1;
    /**
     * Incremented on each fetch so that only the newest request's reply is applied.
     */
    private int requestSeq = 0;
    private final int PAGE_SIZE = 10;
    /**
     * Report whose transfer is in progress. It is held between onDeliver and the 1001 result that
     * sends the transfer.
     */
    private ReportBean item;
    private DoubleListDialog mDoubleListDialog;
    private SelectCommonBean mEventTypeItem;
    private SelectCommonBean mEventParentItem;
    /**
     * Handler filter for the task lists. Null means no handler filter and is sent as an empty
     * string.
     */
    private IndexCommonBean currentHandler;
    private YesNoDialogFragment deleteDialog;
    /**
     * Two inner-tab listeners, one for each tab set. Only one is attached to tlMy at a time,
     * swapped in initTabs and initTaskTabs.
     */
    private TabLayout.OnTabSelectedListener reportListener;
    private TabLayout.OnTabSelectedListener taskListener;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol_list;
    }

    @Override
    protected void init() {
        // Opens the add screen through the ARouter path with request code 1003, so a successful
        // return triggers a refresh in onActivityResult.
        btnAdd.setOnClickListener(v -> {
            ARouter.getInstance().build("/biz_patrol_report/add_activity")
                    .navigation(this, 1003);
        });
        // Raises the empty-state view above its siblings so it is not hidden under the list when
        // shown.
        consEmpty.bringToFront();
        initToolTabs();
        initList();
    }

    /**
     * Inner tab titles by index. Indexes 0 to 2 form the report tab set and 3 to 5 the task tab
     * set, matching type values 1 to 6.
     */
    String[] titles = new String[]{"待我处理", "我已处理", "我发起的", "待交办", "办理中", "已办结"};
    String titleTabs[] = {"我的上报", "辖区任务"};
    String titleTabs2[] = {"我的上报"};

    /**
     * Builds the toolbar's report/task tabs and the two inner tab listeners. It ends with initTabs
     * so the report tab set is ready before any fetch. No inner listener is attached yet at that
     * point, so building these tabs starts no request; the first load comes from onResume.
     */
    private void initToolTabs() {
        toolbar = findViewById(R.id.tool_bar);
        ImageView backView = toolbar.findViewById(R.id.toolbar_back);
        TabLayout tabLayout = toolbar.findViewById(R.id.tabs);

        // The first tab is added before any listener exists, so selecting it here triggers no
        // handler.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getToolTabView(0)));
        // The task tab is added only when the stored flag allows area tasks. Without it the user
        // can reach only the report lists.
        if (SpValueUtils.getShowAreaTask(this)) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(getToolTabView(1)));
        }
        // Report tab set: inner position 0, 1 and 2 maps to type "1", "2" and "3".
        reportListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG, "我的上报 选中" + tab.getPosition());
                // Tabs are rebuilt while the old listener is still attached, and adding the first
                // tab to an emptied TabLayout selects it. This check stops that listener from
                // overwriting type after currentTab has switched to the other set.
                if (currentTab == 0) {
                    // For example, selecting the third report tab (position 2) sets type to "3".
                    // The adapter's display flag is on only for type "1".
                    type = String.valueOf(tab.getPosition() + 1);
                    mAdapter.isDisplay = TextUtils.equals(type, "1");
                }

                // A tab change starts over at page 1 with empty lists and scrolls to the top, so
                // rows from two kinds never mix.
                currentPage = 1;
                reportList.clear();
                reportListMap.clear();
                recyclerView.scrollToPosition(0);
                fetchReportList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        // Task tab set: inner position 0, 1 and 2 maps to type "4", "5" and "6".
        taskListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG, "我的辖区 选中" + tab.getPosition());
                if (currentTab == 1) {
                    // For example, position 1 gives 1 + 4 = 5, so type becomes "5".
                    type = String.valueOf(tab.getPosition() + 4);
                    mAdapter.isDisplay = TextUtils.equals("4", type);
                }
                // The handler filter is hidden for type "4" and shown for "5" and "6".
                btnHandler.setVisibility(TextUtils.equals(type,"4") ? View.GONE : View.VISIBLE);

                currentPage = 1;
                reportList.clear();
                reportListMap.clear();
                recyclerView.scrollToPosition(0);
                fetchReportList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Switches between the report and task tab sets. It sets type and currentTab before
        // rebuilding the inner tabs so that the listener fired by the rebuild sees the new state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                recyclerView.scrollToPosition(0);
                // Report side: type goes back to "1", the filter bar is hidden by initTabs, and
                // the add button and the adapter's tab mode come back if they were off.
                if (tab.getPosition() == 0) {
                    type = "1";
                    mAdapter.isDisplay = TextUtils.equals(type, "1");
                    currentTab = 0;

                    // The visibility check makes the adapter mode change only on an actual switch,
                    // not when the same side is selected again.
                    if (btnAdd.getVisibility() == View.GONE) {
                        mAdapter.setTab(true);
                        btnAdd.setVisibility(View.VISIBLE);

                    }
                    initTabs();
                } else if (tab.getPosition() == 1) {
                    type = "4";
                    mAdapter.isDisplay = TextUtils.equals("4", type);
                    currentTab = 1;
                    initTaskTabs();
                    btnHandler.setVisibility(TextUtils.equals(type,"4") ? View.GONE : View.VISIBLE);

                    if (btnAdd.getVisibility() == View.VISIBLE) {
                        mAdapter.setTab(false);
                        btnAdd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts on the report tab set to match toolbar tab 0.
        initTabs();
    }

    /**
     * Rebuilds the inner tabs as the three report kinds and hides the area, type, degree and
     * handler filters, since report queries do not send them.
     */
    private void initTabs() {
        filter.setVisibility(View.GONE);
        // Removing and re-adding tabs selects the new first tab. That selection goes to the
        // listener still attached, before the swap below.
        tlMy.removeAllTabs();
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(0, titles)));
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(1, titles)));
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(2, titles)));

        // Clears every inner listener before adding this set's one, so only one listener reacts to
        // later taps.
        tlMy.clearOnTabSelectedListeners();
        if (reportListener != null) {
            tlMy.addOnTabSelectedListener(reportListener);
        }
    }

    /**
     * Same as initTabs for the task set (titles 3 to 5), but it shows the filter bar because task
     * queries send the filter values.
     */
    private void initTaskTabs() {
        filter.setVisibility(View.VISIBLE);
        tlMy.removeAllTabs();
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(3, titles)));
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(4, titles)));
        tlMy.addTab(tlMy.newTab().setCustomView(getTabView(5, titles)));

        tlMy.clearOnTabSelectedListeners();
        if (taskListener != null) {
            tlMy.addOnTabSelectedListener(taskListener);
        }
    }

    /**
     * Inflates a toolbar tab. When the area-task flag is off only position 0 is requested, so the
     * one-entry title array is enough.
     */
    public View getToolTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_title_tab, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        if (SpValueUtils.getShowAreaTask(this)) {
            txtTitle.setText(titleTabs[position]);
        } else {
            txtTitle.setText(titleTabs2[position]);
        }
        return view;
    }

    /**
     * Inflates an inner tab with the title at the given index of the passed array.
     */
    public View getTabView(int position, String[] titles) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setText(titles[position]);
        return view;
    }

    /**
     * Builds the adapter once over reportListMap, wires the item actions back to this activity,
     * and sets up pull-to-refresh and paging.
     */
    private void initList() {
        if (mAdapter == null) {
            // The adapter keeps reportListMap itself, so clearing and refilling the map here
            // changes what the adapter holds before setSectionedListMap is called.
            mAdapter = new ReportAdapter(this, true, reportListMap);
        }
        mAdapter.setDeliverCallBack(this);
        mAdapter.setFinishCallBack(this);
        mAdapter.setDeleteCallBack(this);
        // Item clicks arrive with a position into the flat reportList. Out-of-range positions are
        // ignored instead of throwing.
        mAdapter.setOnItemClickListener(new ReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= reportList.size()) {
                    return;
                }
                ReportBean reportBean = reportList.get(position);
                // Any status other than "0" opens the read-only detail, with the tapped row's
                // title text passed along.
                if (!TextUtils.equals("0", reportBean.getStatus())) {
                    Intent intent = new Intent(PatrolListActivity.this, PatrolDetailActivity.class);
                    TextView mTitle = view.findViewById(R.id.tv_title);
                    String titleStr = mTitle.getText().toString().trim();
                    intent.putExtra("titleStr", titleStr);
                    intent.putExtra("reportId", reportBean.getId());
                    startActivity(intent);
                } else {
                    // Status "0" reopens the report for editing in the add screen, and a
                    // successful return refreshes through request code 1003.
                    Intent intent = new Intent(PatrolListActivity.this, PatrolAddActivity.class);
                    intent.putExtra("reportId", reportBean.getId());
                    startActivityForResult(intent, 1003);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Pull-to-refresh always reloads from page 1 with the current tab and filters.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            reportList.clear();
            reportListMap.clear();
            fetchReportList();
        });

        // Load-more asks for the next page only while pages remain. For example, with totalPage 3
        // and currentPage 2 it fetches page 3, and at page 3 it shows that no more data exists.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            int page = currentPage;
            if (page < totalPage) {
                page++;
                currentPage = page;
                fetchReportList();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }


    /**
     * Routes clicks from the hint-close button and the four filter buttons that ButterKnife binds.
     */
    @OnClick({R.id.btn_close_hint, R.id.cons_area, R.id.cons_event_type, R.id.cons_event_degree, R.id.cons_handle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_close_hint) {
            consRed.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cons_area) {
            queryJurisdiction();
        } else if (view.getId() == R.id.cons_event_type) {
            chooseEventType();
        } else if (view.getId() == R.id.cons_event_degree) {
            showEventDegreeDialog();
        } else if (view.getId() == R.id.cons_handle) {
            showHandlerDialog();
        }
    }

    /**
     * Opens the handler picker seeded with the current choice. Any selection, including a cleared
     * one, resets paging and reloads the task list.
     */
    private void showHandlerDialog() {
        // The arrow turns up while the picker is open and back down once a user is chosen.
        dialogUser = SelectUserDialogFragment.newInstance("选择办理人", currentHandler);
        dialogUser.setOnSelectUserListener(new SelectUserDialogFragment.OnSelectUserListener() {
            @Override
            public void onUserSelected(IndexCommonBean indexCommonBean) {
                arrow04.setImageResource(R.drawable.icon_gray_arrow_down);
                currentHandler = indexCommonBean;
                // A null selection clears the filter and restores the placeholder label and its
                // plain colour.
                if (currentHandler != null) {
                    tvHandle.setText(currentHandler.getTitle());
                    tvHandle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tvHandle.setText("办理人");
                    tvHandle.setTextColor(getResources().getColor(R.color.text_black));
                }

                currentPage = 1;
                reportList.clear();
                reportListMap.clear();
                fetchReportList();
            }
        });
        dialogUser.show(getSupportFragmentManager(), "SelectUserDialogFragment");
        arrow04.setImageResource(R.drawable.icon_gray_arrow_up);
    }

    /**
     * Shows the area picker over the fetched areas, preselecting currentArea. A confirm sets or
     * clears the filter and starts an automatic refresh, which reloads through the refresh
     * listener.
     */
    private void showJurisdictionDialog(List<SelectCommonBean> itemList) {
        areaDialog = SelectBottomDialog.newInstance(false, "管辖区", currentArea, itemList, null);
        areaDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
            @Override
            public void onItemSelected(SelectCommonBean item) {
                currentArea = item;
                // A cleared choice restores the placeholder label and colour and still refreshes,
                // so the list drops the old area filter.
                if (currentArea == null) {
                    tvArea.setTextColor(getResources().getColor(R.color.text_black));
                    tvArea.setText("管辖区");
                    arrow01.setImageResource(R.drawable.icon_gray_arrow_down);
                    refreshLayout.autoRefresh();
                    return;
                }
                refreshLayout.autoRefresh();
                arrow01.setImageResource(R.drawable.icon_gray_arrow_down);
                tvArea.setTextColor(getResources().getColor(R.color.main_color));
                tvArea.setText(currentArea.getName());
            }
        });
        areaDialog.show(getSupportFragmentManager(), "JurisdictionDialog");
        arrow01.setImageResource(R.drawable.icon_gray_arrow_up);
    }


    /**
     * Builds a fixed three-choice degree list with codes "0", "1" and "2" and opens it with
     * currentDegree preselected. The chosen code is sent as the degree filter.
     */
    private void showEventDegreeDialog() {
        List<SelectCommonBean> itemList = new ArrayList<>();
        SelectCommonBean SelectCommonBean0 = new SelectCommonBean("0", "异常");
        SelectCommonBean SelectCommonBean1 = new SelectCommonBean("1", "正常");
        SelectCommonBean SelectCommonBean2 = new SelectCommonBean("2", "良好");
        itemList.add(SelectCommonBean0);
        itemList.add(SelectCommonBean1);
        itemList.add(SelectCommonBean2);
        degreeDialog = SelectBottomDialog.newInstance(false, "事件程度", currentDegree, itemList, null);
        degreeDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
            @Override
            public void onItemSelected(SelectCommonBean item) {
                currentDegree = item;
                // A cleared degree resets the label and refreshes, but it returns before the arrow
                // line below runs.
                if (currentDegree == null) {
                    tvEventDegree.setText("事件程度");
                    tvEventDegree.setTextColor(getResources().getColor(R.color.text_black));
                    refreshLayout.autoRefresh();
                    return;
                }
                refreshLayout.autoRefresh();
                arrow03.setImageResource(R.drawable.icon_gray_arrow_down);
                tvEventDegree.setText(currentDegree.getName());
                tvEventDegree.setTextColor(getResources().getColor(R.color.main_color));
            }
        });
        degreeDialog.show(getSupportFragmentManager(), "EventDegreeDialog");
        arrow03.setImageResource(R.drawable.icon_gray_arrow_up);
    }

    /**
     * Loads areas at level "3" (first page, up to 100 entries) and opens the area picker only once
     * they arrive. Areas past the first 100 do not appear in the picker.
     */
    private void queryJurisdiction() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("id", "");       //字段说明: ID
        param.put("levels", "3");    //字段说明: 等级
        param.put("name", "");    //字段说明: 名称
        param.put("parentId", "");
        param.put("valid", "0");    //字段说明: 有效性
        param.put("page", "1");    //字段说明: 当前页
        param.put("size", "100");    //字段说明: 每页大小

        // On success the field is replaced with the new page and the dialog is built from it. On
        // failure the server message is shown as a toast and no dialog opens.
        ApiObserver observer = new ApiObserver<ListPageBean<JurisdictionBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<JurisdictionBean> listPageBean) {
                jurisdictionBeanList = listPageBean.getList();
                List<SelectCommonBean> itemList = generateAreaList();
                showJurisdictionDialog(itemList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(PatrolListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ReportApiService.class, this)
                .queryPermitJurisdiction(param)
                .compose(new ApplyUiTransTransformer<ListPageBean<JurisdictionBean>>())
                .subscribe(observer);
    }

    /**
     * Maps each area to a picker row whose code is the area id and whose label is its name. An
     * empty area list gives an empty picker.
     */
    private List<SelectCommonBean> generateAreaList() {
        List<SelectCommonBean> itemList = new ArrayList<>();
        for (JurisdictionBean bean : jurisdictionBeanList) {
            SelectCommonBean item = new SelectCommonBean(bean.getId(), bean.getName());
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * Requests currentPage of the current list kind and, if the reply is still the newest, merges
     * it into reportList, rebuilds the day sections and updates the counter, the warning banner
     * and the empty view.
     */
    private void fetchReportList() {
        // Captures this request's number. Every later fetch makes it stale.
        final int seq = ++requestSeq;
        ApiObserver observer = new ApiObserver<ListPageBean<ReportBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<ReportBean> listPageBean) {
                // Drops replies overtaken by a newer fetch, for example an old tab's page arriving
                // after a tab switch. The newer request finishes the refresh indicators.
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Uses the server's total count for the badge, not the rows on this page. It is
                // updated only for the first kind of each side, types "1" and "4".
                int size = listPageBean.getTotal();
                Log.d(TAG, "next size: " + size + " ,type: " + type);
                if (TextUtils.equals(type, "1") || TextUtils.equals(type, "4")) {
                    // For example, a total of 42 shows "42", 0 hides the badge, and 150 shows
                    // "99+".
                    if (size < 100) {
                        tvCount.setText(String.format(Locale.CHINA, "%d", size));
                        tvCount.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        tvCount.setText("99+");
                        tvCount.setVisibility(View.VISIBLE);
                    }
                }

                // Pages accumulate here until the next reset to page 1. A first page replaces what
                // is shown, so two reloads in flight (a result and onResume) do not show it twice.
                if (currentPage == 1) {
                    // Clears again here as well as before the request, because another page-1 load
                    // may have filled the list in the meantime.
                    reportList.clear();
                    reportListMap.clear();
                }
                // Later pages are appended, so reportList holds every page loaded since the last
                // reset.
                reportList.addAll(listPageBean.getList());
                consRed.setVisibility(View.GONE);
                // The warning banner appears only on type "1", and only when any loaded row, from
                // any page so far, has status "4".
                if (TextUtils.equals(type, "1")) {
                    for (ReportBean reportBean : reportList) {
                        if (TextUtils.equals(reportBean.getStatus(), "4")) {
                            Log.d(TAG, "有过期数据");
                            consRed.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    consRed.setVisibility(View.GONE);
                }

                // The empty view follows the whole accumulated list, not just this page.
                consEmpty.setVisibility(reportList.size() > 0 ? View.GONE : View.VISIBLE);
                // Stores the page count that load-more compares currentPage against.
                totalPage = listPageBean.getPages();
                // Regroups every loaded row from scratch, then hands the same map back to the
                // adapter.
                generateMapFromList();
                mAdapter.setSectionedListMap(reportListMap);
                Log.d(TAG, listPageBean.getList().size() + "条数据");
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A failed page-2-or-later load of the newest request steps currentPage back, so
                // the next load-more asks for the same page again. For example, a failure on page
                // 3 leaves currentPage at 2.
                if (seq == requestSeq && currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        };

        // Each filter that is not set is sent as an empty string.
        String areaCode = currentArea == null ? "" : currentArea.getCode();
        String degreeCode = currentDegree == null ? "" : currentDegree.getCode();
        String handlerId = currentHandler == null ? "" : currentHandler.getCode();
        String eventType = mEventTypeItem == null ? "" : mEventTypeItem.getCode();

        // Report kinds "1" to "3" query only by user id and send empty filters. Task kinds send
        // degree, event type, area and handler.
        boolean isMyReport = TextUtils.equals(type, "1") || TextUtils.equals(type, "2") || TextUtils.equals(type, "3");

        if (isMyReport) {
            ApiFactory.createService(ReportApiService.class, this)
                    .queryReportList(currentPage, PAGE_SIZE, type, "", "", "",
                            SpValueUtils.getUserId(this))
                    .compose(new ApplyUiTransTransformer<ListPageBean<ReportBean>>())
                    .subscribe(observer);
        } else {
            ApiFactory.createService(ReportApiService.class, this)
                    .queryReportList(currentPage, PAGE_SIZE, type,
                            degreeCode, eventType, areaCode, handlerId)
                    .compose(new ApplyUiTransTransformer<ListPageBean<ReportBean>>())
                    .subscribe(observer);
        }
    }

    /**
     * Splits reportList into sections of consecutive rows that share a month-day creation date,
     * and labels the current day's rows as today. For example, two rows from today followed by one
     * from an earlier day give section 0 with two rows and section 1 with one. Rows of the same
     * day that are not adjacent start a new section, and keys are rewritten from 0 on every call.
     */
    private void generateMapFromList() {
        String lastTime = "";
        int section = 0;
        for (int row = 0; row < reportList.size(); row++) {
            ReportBean bean = reportList.get(row);
            // The day key is the month-day part only, so rows from the same day in different years
            // share a key.
            String time = DateTimeUtil.ymdHmsToMd(bean.getCreatedAt());
            if (TextUtils.equals(DateTimeUtil.sdfMd.format(new Date()), time)) {
                time = "今天";
            }
            // A new key opens the next section. A repeated key appends to the section just opened.
            if (!TextUtils.equals(lastTime, time)) {
                List<ReportBean> sectionItemList = new ArrayList<>();
                sectionItemList.add(bean);
                reportListMap.put(section, sectionItemList);
                section++;
                lastTime = time;
            } else {
                // section - 1 is the section most recently opened. It always exists here, because
                // the first row always differs from the empty starting key.
                List<ReportBean> sectionItemList = reportListMap.get(section - 1);
                if (sectionItemList != null) {
                    sectionItemList.add(bean);
                }
            }

        }
    }

    /**
     * Handles results from the screens this activity starts. Each case acts only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The receiver returned by SelectObjActivity (request 1001, from onDeliver) opens
                // the comment dialog. Committing sends a transfer (kind 0) for the report kept in
                // item.
                case 1001:
                    if (data != null) {
                        currentHandle = data.getParcelableExtra("indexCommonBean");
                        if (currentHandle != null) {
                            dialog = CommitTextImgDialog.newInstance("转交给  " + currentHandle.getTitle(), "说点啥~", 8, "转交");
                            dialog.setOnCommitClickListener((content, uriList) -> {
                                commitTransfer(content, uriList, 0, item);
                            });
                            dialog.show(getSupportFragmentManager(), "CommitTextImgDialog");
                        }
                    }
                    break;
                // Returning from the review screen (1002) only scrolls to the top. onResume still
                // reloads page 1.
                case 1002:
                    recyclerView.scrollToPosition(0);
                    break;
                // Returning from add or edit (1003) or from finishing (1004) starts an automatic
                // refresh.
                case 1003:
                case 1004:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDeliver(ReportBean item) {
        this.item = item;
        startActivityForResult(new Intent(this, SelectObjActivity.class), 1001);
    }

    /**
     * 办结
     */
    @Override
    public void onFinish(ReportBean bean) {
        // Reports with handle mode "3" are finished through the review screen after their
        // inspection detail loads. All other modes open the finish screen with the report id,
        // receiver type and mode.
        if (TextUtils.equals(bean.getHandleMode(),"3")) {
            fetchDetailInfo(bean.getId());
        } else {
            Intent intent = new Intent(this, FinishPatrolActivity.class);
            intent.putExtra("reportId", bean.getId());
            intent.putExtra("receiveType", bean.getReceiverType());
            intent.putExtra("handleMode", bean.getHandleMode());
            startActivityForResult(intent, 1004);
        }
    }

    /**
     * 获取巡检详情
     */
    private void fetchDetailInfo(String inspectId) {
        // Opens the review screen in edit mode with the loaded detail, under request code 1002.
        ApiObserver<InspectionDetailBean> observer = new ApiObserver<InspectionDetailBean>(this) {
            @Override
            protected void _onNext(InspectionDetailBean bean) {
                Intent intent = new Intent(PatrolListActivity.this, ReviewInfoActivity.class);
                intent.putExtra("detailBean", bean);
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 1002);
            }
        };

        // An empty id sends no request and shows no progress dialog.
        if (!TextUtils.isEmpty(inspectId)) {
            ProgressDialogUtil.showProgressDialog(this, true);
            ApiFactory.createService(ReportApiService.class, PatrolListActivity.this)
                    .queryInspectDetail(inspectId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Builds the transfer record to post. Kind 0 hands the report to the picked receiver with
     * status "2". Any other kind makes the current user both handler and receiver with status "3".
     * The only call in this activity passes kind 0.
     */
    private TransferBean generateTransferBean(String content, List<String> urlList, int type, ReportBean bean) {
        TransferBean t = new TransferBean();
        // The receiver id and type are set only when a receiver was picked, so with currentHandle
        // null they stay unset.
        if (type == 0) {
            t.setHandlerId(SpValueUtils.getUserId(this));
            if (currentHandle != null) {
                t.setReceiverId(currentHandle.getCode());
                t.setReceiverType("0");
            }
            t.setStatus("2");
            t.setInsReportStatus("2");
        } else {
            // Non-zero kind: the current user closes the report themselves.
            t.setHandlerId(SpValueUtils.getUserId(this));
            t.setReceiverId(SpValueUtils.getUserId(this));
            t.setReceiverType("0");
            t.setStatus("3");
            t.setInsReportStatus("3");
        }

        // Timestamp, comment, joined attachment list, creator and report id are set for both
        // kinds.
        t.setCreatedAt(sdf.format(new Date()));
        t.setComment(content);
        // Attachments are sent as one comma-joined string.
        t.setAttachment(generateUrls(urlList));
        t.setCreatedUserId(SpValueUtils.getUserId(this));
        t.setInsReportId(bean.getId());
        return t;
    }

    /**
     * Posts the transfer record as a JSON body built with Gson. On success it shows a toast for
     * the kind and reloads the list from page 1.
     */
    private void commitTransfer(String content, List<String> uriList, int type, ReportBean bean) {
        ApiObserver observer = new ApiObserver<TransferBean>(this) {
            @Override
            protected void _onNext(TransferBean commonBean) {
                // The toast text follows the kind, 0 for transfer and anything else for finish.
                if (type == 0) {
                    Toast.makeText(PatrolListActivity.this, "转交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PatrolListActivity.this, "办结成功", Toast.LENGTH_SHORT).show();
                }
                currentPage = 1;
                reportList.clear();
                reportListMap.clear();
                fetchReportList();
            }
        };

        // The record is built from currentHandle and the current user at send time, not when the
        // dialog opened.
        TransferBean t = generateTransferBean(content, uriList, type, bean);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(t, TransferBean.class);
        // Sends the Gson JSON as an OkHttp request body with a UTF-8 JSON media type.
        RequestBody patrolBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        LoggerUtil.d(TAG, "jsonStr：" + jsonStr);

        ApiFactory.createService(ReportApiService.class, this)
                .commitTransfer(patrolBody)
                .compose(new ApplyUiTransTransformer<TransferBean>())
                .subscribe(observer);
    }


    /**
     * 生成 多个url
     */
    private String generateUrls(List<String> paramList) {
        // Joins the entries with commas and no spaces. For example, ["a", "b", "c"] gives "a,b,c",
        // and an empty list gives "".
        StringBuilder paramBuilder = new StringBuilder();
        for (int index = 0; index < paramList.size(); index++) {
            String param = paramList.get(index);
            // The first entry starts the builder, so no comma comes before it.
            if (index == 0) {
                paramBuilder = new StringBuilder(param);
            } else {
                paramBuilder.append(",");
                paramBuilder.append(param);
            }
        }
        return paramBuilder.toString();
    }

    /**
     * Delete requests from the adapter always go through a confirmation dialog first.
     */
    @Override
    public void onDelete(String id) {
        showDeleteConfirmDialog(id);
    }

    /**
     * Reloads page 1 every time the activity comes back to the front, including its first start
     * and returns from child screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging and empties both lists before the fetch, so the old rows never mix with
        // the new ones.
        currentPage = 1;
        reportList.clear();
        reportListMap.clear();
        fetchReportList();
    }

    /**
     * Asks for confirmation. Only the confirm button deletes, and cancel does nothing beyond
     * closing the dialog.
     */
    private void showDeleteConfirmDialog(String id) {
        deleteDialog = YesNoDialogFragment.newInstance("确认删除?", "确认删除后，数据将无法找回哦～", "确认", "我再想想");
        deleteDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
            @Override
            public void OnCertainClick() {
                delete(id);
            }
        });
        deleteDialog.setOnCancelClickListener(new YesNoDialogFragment.OnCancelClickListener() {
            @Override
            public void OnCancelClick() {

            }
        });
        deleteDialog.show(getSupportFragmentManager(), "YesNoDialogFragment");
    }

    /**
     * 删除
     */
    private void delete(String id) {
        // Deletes the report by id. Success shows a toast and refreshes the list, and failure
        // shows the server message.
        Log.d("ReportAdapter", "删除项id====" + id);
        ApiObserver<ResponseBody> observer = new ApiObserver<ResponseBody>(this) {
            @Override
            protected void _onNext(ResponseBody body) {
                Toast.makeText(PatrolListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // The automatic refresh reloads page 1 through the refresh listener, so the
                // deleted row is gone from the list.
                refreshLayout.autoRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(PatrolListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        ApiFactory.createService(ReportApiService.class, this).deletePatrol(id)
                .compose(new ApplyUiTransTransformer<ResponseBody>())
                .subscribe(observer);

    }

    /**
     * Loads all evaluation events, groups them under four fixed object-type parents and opens the
     * two-level picker. The choice becomes the event-type filter for task queries.
     */
    private void chooseEventType() {
        ApiObserver observer = new ApiObserver<ListPageBean<EvaluationEvent>>(this) {
            @Override
            protected void _onNext(ListPageBean<EvaluationEvent> bean) {
                List<EvaluationEvent> eventList = bean.getList();

                // Parent row to child rows. It stays empty when the service returns no events, so
                // the picker then has nothing to choose.
                Map<SelectCommonBean, List<SelectCommonBean>> listMap = new HashMap<>();
                listMap.clear();

                if (eventList != null && eventList.size() > 0) {
                    // This loop's type shadows the field and only walks object-type ids "1" to
                    // "4". Events with any other object type are left out.
                    for (int type = 1; type <= 4; type++) {
                        String eventId = ("" + type);
                        List<SelectCommonBean> itemList = new ArrayList<>();
                        for (EvaluationEvent item : eventList) {
                            // Each event goes under the parent whose id matches its object type
                            // id, as a row of event id and name.
                            if (TextUtils.equals(item.getObjectTypeId(), eventId)) {
                                SelectCommonBean child = new SelectCommonBean(item.getId(), item.getName());
                                itemList.add(child);
                            }
                        }
                        String parentName = "";
                        switch (eventId) {
                            case "1":
                                parentName = "车辆";
                                break;
                            case "2":
                                parentName = "企业";
                                break;
                            case "3":
                                parentName = "工地";
                                break;
                            case "4":
                                parentName = "土场";
                                break;
                        }
                        // A parent is added even when no event matched, so it can show with an
                        // empty child list.
                        SelectCommonBean parent = new SelectCommonBean(eventId, parentName);
                        listMap.put(parent, itemList);
                    }
                }

                // Reopens with the previous event and parent selected.
                mDoubleListDialog = DoubleListDialog.newInstance("事件类型", mEventTypeItem, listMap, "", mEventParentItem);
                mDoubleListDialog.setConfirmListener(new DoubleListDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean item, SelectCommonBean parent) {
                        Log.d(TAG, "父级编号===" + parent.getCode());
                        // The parent is kept only when its code is non-empty, so a confirm without
                        // a real parent keeps the last one.
                        if (!TextUtils.isEmpty(parent.getCode())) {
                            mEventParentItem = parent;
                        }
                        mEventTypeItem = item;
                        // An empty child code counts as no event type, which restores the
                        // placeholder label. Either way the refresh below reloads with the new
                        // value.
                        if (TextUtils.isEmpty(mEventTypeItem.getCode())) {
                            tvEventType.setText("事件类型");
                            tvEventType.setTextColor(getResources().getColor(R.color.text_black));
                        } else {
                            tvEventType.setText(mEventTypeItem.getName());
                            tvEventType.setTextColor(getResources().getColor(R.color.main_color));
                        }
                        refreshLayout.autoRefresh();
                        arrow02.setImageResource(R.drawable.icon_gray_arrow_down);
                    }
                });

                mDoubleListDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
                arrow02.setImageResource(R.drawable.icon_gray_arrow_up);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        };

        ApiFactory.createService(ReportApiService.class, this)
                .getEvents(new EventQuery() {
                    {
                        // The instance initializer sends an empty name, empty id lists and a
                        // PagerQuery of (0, 0) for every event query.
                        setName("");
                        setAlarmTypeIdList(new ArrayList<String>());
                        setObjectTypeIdList(new ArrayList<String>());
                        setPagerQuery(new PagerQuery(0, 0));
                    }
                })
                .compose(new ApplyUiTransTransformer<ListPageBean<EvaluationEvent>>())
                .subscribe(observer);
    }
}
