/*
 * Shows a searchable list of objects grouped under letter headers, and returns the one the user
 * taps to the calling screen. The integer extra "type" picks the data source. With 1, four tabs
 * each fetch a different kind of record: sites, earth sites, vehicles or companies. With any other
 * value, an organization tree is fetched and flattened. Every load refills commonBeanList and runs
 * initData2 to derive each title's pinyin initial, sort, and keep one header per letter. The list
 * then goes to an IndexCommonAdapter, and keyWord is reapplied as a filter. Touching the IndexBar
 * scrolls to the touched letter's header, and tapping an item's cons_info view sets the result and
 * finishes.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.adapter.IndexCommonAdapter;
import com.bradevik.biz_patrol_report.bean.CompanyItemBean;
import com.bradevik.biz_patrol_report.bean.ConsItemBean;
import com.bradevik.biz_patrol_report.bean.EarthItemBean;
import com.bradevik.biz_patrol_report.bean.IndexCommonBean;
import com.bradevik.biz_patrol_report.bean.OrgNodeListBean;
import com.bradevik.biz_patrol_report.bean.SiteQuery;
import com.bradevik.biz_patrol_report.bean.VehicleItemBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.IndexBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectObjActivity extends BaseActivity {

    /**
     * Last text typed in the search box. Each loader reapplies it as the adapter filter after a
     * reload, so a search survives tab switches and late responses.
     */
    private String keyWord = "";

    /**
     * Read from the launching intent in init, defaulting to 0. A value of 1 selects the tabbed
     * mode, and only 0 makes the initial adapter's click listener return a result.
     */
    private int type = 0;
    /**
     * Rows shown in the list. The loaders clear and refill this same list in place, while
     * queryOrgUserList assigns a new list and passes it to the adapter explicitly.
     */
    private List<IndexCommonBean> commonBeanList = new ArrayList<>();
    private IndexCommonAdapter adapter;


    /**
     * Bound to the toolbar title click; the body is empty, so the click has no effect.
     */
    @OnClick(R.id.toolbar_title)
    public void onViewClicked(View view) {
    }

    @BindView(R.id.rcv_data)
    RecyclerView rcvData;

    //使用indexBar
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    //显示指示器的TextView
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_obj;
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    String[] titleTabs = {"工地", "土场", "车辆", "公司"};


    @Override
    protected void init() {

        type = getIntent().getIntExtra("type", 0);

        initToolbar("选择对象");

        // In tab mode the first tab's load starts from initTabLayout; otherwise the organization
        // list is requested. Both complete asynchronously, so initData2 and the adapter setup
        // below first run on the still empty list.
        if (type == 1) {
            initTabLayout();
        } else {
            queryOrgUserList();
        }

        initData2();

        indexBar.bringToFront();

        adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
        // The lambda parameter shadows the adapter field, so the field is reached through
        // SelectObjActivity.this. Positions index the filtered rows, and a position beyond them is
        // ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= SelectObjActivity.this.adapter.getFilterData().size()) {
                return;
            }
            IndexCommonBean indexCommonBean = SelectObjActivity.this.adapter.getFilterData().get(position);
            switch (view.getId()) {
                case R.id.cons_info:

                    switch (type) {
                        case 0:
                            // Only type 0 returns a choice from this listener, sending the whole
                            // row bean back under the extra "indexCommonBean". In tabbed mode each
                            // loader replaces this adapter with one that has its own listener.
                            Intent intent = new Intent(this, PatrolDetailActivity.class);
                            intent.putExtra("indexCommonBean", indexCommonBean);
                            setResult(RESULT_OK, intent);
                            this.finish();

                            break;
                    }
                    break;
            }
        });
        rcvData.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvData.addItemDecoration(dividerItemDecoration);
        rcvData.setAdapter(adapter);

        // Second half of an index-bar jump. When onLetterChanged uses scrollToPosition for a
        // header below the screen, the header lands at the bottom edge. On the next scroll
        // callback its child is found by offsetting mSectionP from the first visible position, and
        // the list scrolls by that child's top to pin it at the top. mMoved is cleared first, so
        // this runs once per jump.
        rcvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mMoved) {
                    mMoved = false;
                    //获取HeaderView的顶部位置
                    int n = 0;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rcvData.getLayoutManager();
                    if (layoutManager != null) {
                        n = mSectionP - layoutManager.findFirstVisibleItemPosition();
                    }
                    // Skips the alignment when the header is not among the attached children, e.g.
                    // n = 12 with only 10 children, where getChildAt would give no view.
                    if (0 <= n && n < rcvData.getChildCount()) {
                        int top = rcvData.getChildAt(n).getTop();
                        rcvData.scrollBy(0, top);
                    }
                }

            }
        });

        indexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {
            @Override
            public void onTouched(boolean flag) {
                // The indicator bubble is visible only while the bar is being touched.
                if (flag) {
                    tvIndicator.setVisibility(View.VISIBLE);
                } else {
                    tvIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLetterChanged(CharSequence letters, int section, float position) {
                tvIndicator.setText(letters);
                int sectionP = findHeaderPosition(letters);
                mSectionP = sectionP;
                // -1 means no filtered row carries this letter, so nothing scrolls.
                if (sectionP != -1) {
                    /**
                     * 具体逻辑为：
                     * 想要将选中位置，移动到RecyclerView顶部，范围之内的使用scrollBy
                     * 超出屏幕的，就只能使用scrollToPosition了
                     */
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rcvData.getLayoutManager();
                    int firstP = 0;
                    if (layoutManager != null) {
                        firstP = layoutManager.findFirstVisibleItemPosition();
                    }
                    int lastP = 0;
                    if (layoutManager != null) {
                        lastP = layoutManager.findLastVisibleItemPosition();
                    }
                    // Example: with rows 3 to 10 visible, a header at 1 uses scrollToPosition, a
                    // header at 7 scrolls by the top of child 4, and a header at 25 uses
                    // scrollToPosition and sets mMoved for the follow-up in onScrolled.
                    if (sectionP <= firstP) {
                        rcvData.scrollToPosition(sectionP);
                    } else if (sectionP <= lastP) {
                        View child = rcvData.getChildAt(sectionP - firstP);
                        int top = child.getTop();
                        rcvData.scrollBy(0, top);
                    } else {
                        //滑动到指定位置后置顶
                        rcvData.scrollToPosition(sectionP);
                        mMoved = true;
                    }
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saved so reloads can reapply the same filter; the adapter's Filter runs on every
                // edit.
                keyWord = s.toString();
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    /**
     * Builds the four tabs from titleTabs with custom views, so tab positions 0 to 3 map to the
     * four loaders. It is only called when type is 1, so the visibility check leaves the bar
     * visible.
     */
    private void initTabLayout() {
        tabLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < titleTabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(titleTabs[i]));
            tabLayout.addTab(tab);
        }
        // Attached after the tabs are added, so the automatic selection of the first tab does not
        // reach it. Reselecting a tab does nothing, so it does not reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        Log.d(TAG, "加载工地列表");
                        loadConsSites();
                        break;
                    case 1:
                        Log.d(TAG, "加载土场列表");
                        loadEarthSites();

                        break;
                    case 2:
                        Log.d(TAG, "加载车辆列表");
                        loadVehicles();
                        break;
                    case 3:
                        Log.d(TAG, "加载企业列表");
                        loadCompanies();

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Loads the first tab's data directly, because the listener missed its initial selection.
        loadConsSites();
    }

    public View getTabView(String title) {
        // Inflated without a parent; the view only supplies the title text shown in the tab.
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab_green, null);
        TextView tv = v.findViewById(R.id.tv_title);
        tv.setText(title);

        return v;
    }

    /**
     * Adapter position of the last touched letter's header, kept for the follow-up alignment in
     * onScrolled.
     */
    private int mSectionP;
    /**
     * Set when a jump needed scrollToPosition to reach a row below the screen, telling onScrolled
     * to pull that row to the top once.
     */
    private boolean mMoved;///移动标记

    /**
     * Scans the filtered rows and returns the last index whose letter equals the touched one, or
     * -1. After initData2, only the first row of each group in the source list keeps its letter,
     * so a letter normally matches one header row.
     */
    private int findHeaderPosition(CharSequence letters) {
        int result = -1;
        for (int i = 0; i < adapter.getFilterData().size(); i++) {
            if (TextUtils.equals(adapter.getFilterData().get(i).getLetter(), letters)) {
                result = i;
            }
        }
        return result;
    }

    private void queryOrgUserList() {
        ApiObserver<List<OrgNodeListBean>> o = new ApiObserver<List<OrgNodeListBean>>(this) {
            @Override
            protected void _onNext(List<OrgNodeListBean> bean) {

                // Flattens the tree, converts the nodes to rows, then replaces commonBeanList and
                // sorts it. Both the adapter's displayed data and its source data are set to the
                // new list before the current keyword is reapplied.
                List<OrgNodeListBean> listBeans = treeToList(bean);

                List<IndexCommonBean> indexBeanList = generateCommonList(listBeans);
                commonBeanList = indexBeanList;

                initData2();

                adapter.setNewData(commonBeanList);
                adapter.setSourceData(commonBeanList);
                adapter.getFilter().filter(keyWord);

            }

        };
        // orgId comes from stored preferences, while orgType and an empty text are sent as fixed
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("orgType", "19");
        params.put("text", "");

        ApiFactory.createService(ReportApiService.class, this).queryOrgNodeList(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(o);
    }

    /**
     * Maps each node to a row in input order: empty letter and description, title as title, ext as
     * tag and key as code. Sorting happens later in initData2.
     */
    private List<IndexCommonBean> generateCommonList(List<OrgNodeListBean> dataItemBeans) {
        List<IndexCommonBean> indexCommonBeansList = new ArrayList<>();
        for (OrgNodeListBean item : dataItemBeans) {
            IndexCommonBean indexCommonBean = new IndexCommonBean("", item.getTitle(), "", item.getExt());
            Log.d("SelectUserDialog", "id=" + item.getKey());
            indexCommonBean.setCode(item.getKey());
            indexCommonBeansList.add(indexCommonBean);
        }
        return indexCommonBeansList;
    }

    /**
     * 递归算法将树转变成链表
     */
    private List<OrgNodeListBean> treeToList(List<OrgNodeListBean> dataBeans) {
        // Flattens depth-first in pre-order, so a parent precedes its descendants. For example, A
        // with child B (which has child C), followed by D, yields A, B, C, D. Each level then sets
        // children to null on every node it returns, which changes the input nodes and leaves the
        // flat list without nested references.
        List<OrgNodeListBean> list = new ArrayList<>();
        for (OrgNodeListBean tree : dataBeans) {
            list.add(tree);
            List<OrgNodeListBean> children = tree.getChildren();
            if (children != null && children.size() > 0) {
                list.addAll(treeToList(children));
            }
        }
        if (list.size() > 0) {
            for (OrgNodeListBean tree : list) {
                tree.setChildren(null);
            }
        }
        return list;
    }

    /**
     * 初始化数据并排序
     */
    private void initData2() {

        // Runs on every load. It re-registers the city dictionary with the pinyin converter, then
        // overwrites each row's letter with the first character of its title's pinyin. A title
        // whose pinyin is empty keeps the letter it already had.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        for (IndexCommonBean bean : commonBeanList) {
            //汉字转换成拼音
            String pinyin = Pinyin.toPinyin(bean.getTitle(), "");
            if (pinyin.length() > 0) {
                bean.setLetter(pinyin.substring(0, 1));
            }

        }

        //根据a-z排序源数据
        Collator collator = Collator.getInstance(Locale.CHINESE);
        // Rows are ordered only by their initial under a Chinese collator. Collections.sort is
        // stable, so rows sharing an initial keep their previous order.
        Collections.sort(commonBeanList, (o1, o2) -> collator.compare(o1.getLetter(), o2.getLetter()));

        /**
         * 为了只显示一个头部，将每组第一个之外的首字母设置成""
         */
        List<IndexCommonBean> list = new ArrayList<>();
        // Rebuilds each row with its letter blanked unless it starts a new group. For example,
        // letters A, A, B become headers A, empty, B, so the adapter shows one header per letter
        // and findHeaderPosition lands on the group's first row. code is copied separately because
        // it is not among the constructor arguments here.
        String headerString = "";
        for (IndexCommonBean mSortModel : commonBeanList) {
            String header = mSortModel.getLetter();
            if (TextUtils.equals(header, headerString)) {
                header = "";
            } else {
                headerString = header;
            }
            IndexCommonBean commonBean = new IndexCommonBean(header, mSortModel.getTitle(), mSortModel.getDesc(), mSortModel.getTag());
            commonBean.setCode(mSortModel.getCode());//增加code项属性
            list.add(commonBean);
        }

        // The rows are copied back into the same list object rather than assigned, so an adapter
        // already holding commonBeanList sees them.
        commonBeanList.clear();
        commonBeanList.addAll(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard using the search box's window token when the screen is
        // destroyed.
        InputMethodManager lInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        lInputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * 加载工地
     */

    private void loadConsSites() {
        ApiObserver<ListPageBean<ConsItemBean>> o = new ApiObserver<ListPageBean<ConsItemBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<ConsItemBean> bean) {
                // Replaces the rows with one per returned record: name as title, address as
                // description and id as code. A null or empty page yields an empty list.
                commonBeanList.clear();
                List<ConsItemBean> reports = bean.getList();
                if (reports == null || reports.size() <= 0) {
                    reports = new ArrayList<>();
                }

                for (ConsItemBean report : reports) {
                    IndexCommonBean indexCommonBean = new IndexCommonBean("", report.getName(), report.getAddress(), null);
                    Log.d(TAG, "id=" + report.getId());
                    indexCommonBean.setCode(report.getId());
                    commonBeanList.add(indexCommonBean);
                }

                initData2();

                //使用indexBar

                indexBar.bringToFront();

                // A new adapter replaces the previous one on each load, so the click listener is
                // rebuilt and the current keyword is applied again at the end.
                adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (position >= SelectObjActivity.this.adapter.getFilterData().size()) {
                        return;
                    }
                    IndexCommonBean indexCommonBean = SelectObjActivity.this.adapter.getFilterData().get(position);
                    switch (view.getId()) {
                        case R.id.cons_info:

                            Intent intent = new Intent();
                            // The result type is the tab position plus one: 1 here, and 2, 3 and 4
                            // in the other three loaders. The row's code and title go back as "id"
                            // and "name".
                            intent.putExtra("type", 1);
                            intent.putExtra("id", indexCommonBean.getCode());
                            intent.putExtra("name", indexCommonBean.getTitle());
                            setResult(RESULT_OK, intent);
                            SelectObjActivity.this.finish();

                            break;
                    }
                });
                rcvData.setAdapter(adapter);

                adapter.getFilter().filter(keyWord);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

            }
        };
        // The anonymous SiteQuery subclass sets its fields in an instance initializer. Page 1 with
        // a page size of 10000 asks for up to 10000 records in a single page.
        ApiFactory.createService(ReportApiService.class, this).queryConsSites(new SiteQuery() {
                    {
                        setValid("0");
                        setNeedPermission("1");
                    }
                }, 1, 10000)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(o);
    }

    /**
     * 加载土场
     */

    private void loadEarthSites() {
        ApiObserver<ListPageBean<EarthItemBean>> o = new ApiObserver<ListPageBean<EarthItemBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<EarthItemBean> bean) {
                // Same flow as loadConsSites, using earth-site name, address and id, with result
                // type 2.
                commonBeanList.clear();
                List<EarthItemBean> reports = bean.getList();
                if (reports == null || reports.size() <= 0) {
                    reports = new ArrayList<>();
                }

                for (EarthItemBean report : reports) {
                    IndexCommonBean indexCommonBean = new IndexCommonBean("", report.getName(), report.getAddress(), null);
                    indexCommonBean.setCode(report.getId());
                    commonBeanList.add(indexCommonBean);
                }

                initData2();

                //使用indexBar

                indexBar.bringToFront();

                adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (position >= SelectObjActivity.this.adapter.getFilterData().size()) {
                        return;
                    }
                    IndexCommonBean indexCommonBean = SelectObjActivity.this.adapter.getFilterData().get(position);
                    switch (view.getId()) {
                        case R.id.cons_info:

                            Intent intent = new Intent();
                            intent.putExtra("type", 2);
                            intent.putExtra("id", indexCommonBean.getCode());
                            intent.putExtra("name", indexCommonBean.getTitle());
                            setResult(RESULT_OK, intent);
                            SelectObjActivity.this.finish();

                            break;
                    }
                });
                rcvData.setAdapter(adapter);
                adapter.getFilter().filter(keyWord);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryEarthSites(new SiteQuery() {
                    {
                        setValid("0");
                        setNeedPermission("1");
                    }
                }, 1, 10000)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(o);
    }

    /**
     * 加载车辆
     */

    private void loadVehicles() {
        // Among the four loaders, only this one shows a progress dialog; it is dismissed at the
        // start of _onNext.
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<ListPageBean<VehicleItemBean>> o = new ApiObserver<ListPageBean<VehicleItemBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<VehicleItemBean> bean) {
                ProgressDialogUtil.dismiss();
                commonBeanList.clear();
                List<VehicleItemBean> reports = bean.getList();
                if (reports == null || reports.size() <= 0) {
                    reports = new ArrayList<>();
                }

                for (VehicleItemBean report : reports) {
                    // The licence plate number becomes the title and the company name the
                    // description; the result type is 3.
                    IndexCommonBean indexCommonBean = new IndexCommonBean("", report.getLicenseplateNo(), report.getCompanyName(), null);
                    indexCommonBean.setCode(report.getId());
                    commonBeanList.add(indexCommonBean);
                }

                initData2();

                //使用indexBar

                indexBar.bringToFront();

                adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (position >= SelectObjActivity.this.adapter.getFilterData().size()) {
                        return;
                    }
                    IndexCommonBean indexCommonBean = SelectObjActivity.this.adapter.getFilterData().get(position);
                    switch (view.getId()) {
                        case R.id.cons_info:

                            Intent intent = new Intent();
                            intent.putExtra("type", 3);
                            intent.putExtra("id", indexCommonBean.getCode());
                            intent.putExtra("name", indexCommonBean.getTitle());
                            setResult(RESULT_OK, intent);
                            SelectObjActivity.this.finish();

                            break;
                    }
                });
                rcvData.setAdapter(adapter);
                adapter.getFilter().filter(keyWord);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

            }
        };
        // Same single-page request of up to 10000 records; the remaining arguments are fixed
        // values.
        ApiFactory.createService(ReportApiService.class, this).queryVehicles(1, 10000, "", 0, "1")
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(o);
    }

    /**
     * 加载企业
     */

    private void loadCompanies() {
        ApiObserver<ListPageBean<CompanyItemBean>> o = new ApiObserver<ListPageBean<CompanyItemBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<CompanyItemBean> bean) {
                // Company rows carry only name and id, with an empty description; the result type
                // is 4.
                commonBeanList.clear();
                List<CompanyItemBean> reports = bean.getList();
                if (reports == null || reports.size() <= 0) {
                    reports = new ArrayList<>();
                }

                for (CompanyItemBean report : reports) {
                    IndexCommonBean indexCommonBean = new IndexCommonBean("", report.getName(), "", null);
                    indexCommonBean.setCode(report.getId());
                    commonBeanList.add(indexCommonBean);
                }

                initData2();

                //使用indexBar

                indexBar.bringToFront();

                adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (position >= SelectObjActivity.this.adapter.getFilterData().size()) {
                        return;
                    }
                    IndexCommonBean indexCommonBean = SelectObjActivity.this.adapter.getFilterData().get(position);
                    switch (view.getId()) {
                        case R.id.cons_info:

                            Intent intent = new Intent();
                            intent.putExtra("type", 4);
                            intent.putExtra("id", indexCommonBean.getCode());
                            intent.putExtra("name", indexCommonBean.getTitle());
                            setResult(RESULT_OK, intent);
                            SelectObjActivity.this.finish();

                            break;
                    }
                });
                rcvData.setAdapter(adapter);
                adapter.getFilter().filter(keyWord);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

            }
        };
        // Requests page 1 of up to 10000 companies, with the two string arguments passed as fixed
        // values.
        ApiFactory.createService(ReportApiService.class, this).queryCompanies(1, 10000, "0", "1")
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(o);
    }


}
