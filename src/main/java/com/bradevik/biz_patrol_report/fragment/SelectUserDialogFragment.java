/*
 * Shows a bottom-anchored dialog that lists organization nodes fetched from the server. The tree
 * is flattened, sorted by the first pinyin letter of each title, and grouped under letter headers.
 * Typing in the search box filters the adapter, and touching the side index bar scrolls to the
 * first shown row for that letter. Tapping a row reports it through the listener, tapping reset
 * reports null, and both then close the dialog. The network callback combines the fetched list,
 * the stored search keyword and the preselected item, matched by code, so text typed before the
 * response still filters the new data.
 */
package com.bradevik.biz_patrol_report.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.R2;
import com.bradevik.biz_patrol_report.adapter.IndexCommonAdapter;
import com.bradevik.biz_patrol_report.bean.IndexCommonBean;
import com.bradevik.biz_patrol_report.bean.OrgNodeListBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.IndexBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectUserDialogFragment extends DialogFragment {

    @BindView(R2.id.rcv_data)
    RecyclerView rcvData;
    @BindView(R2.id.indexBar)
    IndexBar indexBar;
    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R2.id.tv_title)
    TextView tvTitle;


    /**
     * Updated on every edit and reapplied in the network callback.
     */
    private String keyWord = "";//搜索的关键词

    /**
     * Set when a letter jump targets a row below the visible range; the next onScrolled pass then
     * finishes the jump.
     */
    private boolean mMoved;

    /**
     * Filtered-list position of the header chosen on the index bar, or -1 when that letter has no
     * shown row; the scroll listener reads it to finish a deferred jump.
     */
    private int mSectionP;

    private IndexCommonAdapter adapter;

    /**
     * 首字母索引列表数据
     */
    private List<IndexCommonBean> commonBeanList = new ArrayList<>();

    /**
     * Must be set before the user taps a row or reset, because both paths call it directly.
     */
    private OnSelectUserListener onSelectUserListener;

    public void setOnSelectUserListener(OnSelectUserListener onSelectUserListener) {
        this.onSelectUserListener = onSelectUserListener;
    }

    public interface OnSelectUserListener {
        void onUserSelected(IndexCommonBean selectedItem);
    }

    /**
     * Comes from the arguments; only its code is compared, to mark the matching row as selected.
     */
    private IndexCommonBean selectedItem;

    /**
     * Title and current selection travel in the arguments bundle, so they are kept if the fragment
     * is recreated, and onViewCreated reads them back.
     */
    public static SelectUserDialogFragment newInstance(String titleStr, IndexCommonBean item) {
        Bundle args = new Bundle();
        args.putString("titleStr", titleStr);
        args.putParcelable("selectedItem", item);
        SelectUserDialogFragment fragment = new SelectUserDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Close only dismisses; reset reports null so the caller can clear its selection, then
     * dismisses.
     */
    @OnClick({R2.id.imv_close, R2.id.btn_reset})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_reset) {//清空
            onSelectUserListener.onUserSelected(null);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_user, container, false);
        // Fills the annotated view fields from this layout; onViewCreated and the listeners rely
        // on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            String titleStr = getArguments().getString("titleStr");
            tvTitle.setText(titleStr);
            selectedItem = getArguments().getParcelable("selectedItem");
        }

        queryOrgUserList();
        // Raises the index bar in z-order so it draws and takes touches over the list it overlaps.
        indexBar.bringToFront();
        adapter = new IndexCommonAdapter(R.layout.item_index_common, commonBeanList);
        adapter.setCanSelect(true);
        // Positions refer to the filtered rows, not commonBeanList, so the row is looked up in
        // getFilterData, and a position past the end of the filtered list is ignored.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (position >= this.adapter.getFilterData().size()) {
                return;
            }
            IndexCommonBean item = this.adapter.getFilterData().get(position);
            // Only a tap on the cons_info child counts as a selection.
            if (view1.getId() == R.id.cons_info && item != null) {
                onSelectUserListener.onUserSelected(item);
                dismiss();
            }
        });
        rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
        final DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvData.addItemDecoration(decoration);
        rcvData.setAdapter(adapter);

        rcvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After scrollToPosition the target row sits at the bottom, so its index among the
                // laid-out children is mSectionP minus the first visible position. Scrolling by
                // that child's top moves it to the top. Example: target 40, first visible 32, so
                // child 8.
                if (mMoved) {
                    mMoved = false;
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) rcvData.getLayoutManager();
                    int n;
                    if (mLayoutManager != null) {
                        n = mSectionP - mLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        n = 0;
                    }
                    // Skips the adjustment when the target is not among the laid-out children.
                    if (0 <= n && n < rcvData.getChildCount()) {
                        int top = rcvData.getChildAt(n).getTop();
                        rcvData.scrollBy(0, top);
                    }
                }
            }
        });

        indexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {
            @Override
            public void onTouched(boolean hasTouched) {
                // The large letter indicator is shown only while the finger is on the bar.
                if (hasTouched) {
                    tvIndicator.setVisibility(View.VISIBLE);
                } else {
                    tvIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLetterChanged(CharSequence character, int index, float centerY) {
                tvIndicator.setText(character);
                int n = findHeaderPosition(character);
                mSectionP = n;
                if (n != -1) {
                    int mLeft = 0;
                    int mRight = 0;
                    // 获取recyclerView 的线性管理器
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) rcvData.getLayoutManager();
                    if (mLayoutManager != null) {
                        // 出现在列表中第一项的位置
                        mLeft = mLayoutManager.findFirstVisibleItemPosition();
                    }
                    if (mLayoutManager != null) {
                        // 出现在列表中最后一项的位置
                        mRight = mLayoutManager.findLastVisibleItemPosition();
                    }
                    // Example for the middle case: rows 10 to 20 visible and n is 14, so child 4's
                    // top is the scroll distance that brings row 14 to the top.
                    if (n <= mLeft) {
                        // 跳转的位置在显示的第一项前面
                        rcvData.scrollToPosition(n);
                    } else if (n <= mRight) {
                        // 跳转位置在第一个可见项之后，且在最后一个可见项之前，
                        // 计算出现在recyclerView上滚动的距离，然后完成跳转
                        int top = rcvData.getChildAt(n - mLeft).getTop();
                        rcvData.scrollBy(0, top);
                    } else {
                        // 最终的那种可能
                        rcvData.scrollToPosition(n);
                        // scrollToPosition leaves the row at the bottom edge, so the flag lets the
                        // scroll listener pull it to the top.
                        mMoved = true;
                    }
                }

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }


    private void queryOrgUserList() {
        ApiObserver<List<OrgNodeListBean>> observer = new ApiObserver<List<OrgNodeListBean>>(getActivity()) {

            @Override
            protected void _onNext(List<OrgNodeListBean> data) {
                // The tree is flattened, each node becomes an index bean, and initData2 then sorts
                // the list and assigns headers in place.
                commonBeanList = generateCommonList(treeToList(data));
                LoggerUtil.d("SelectUser", "commonBeanList size: " + commonBeanList.size());
                // Must run before the selection flags are set, because initData2 replaces every
                // bean with a new one and would drop them.
                initData2();
                //判断是否选中
                for (IndexCommonBean item : commonBeanList) {
                    // Every row whose code equals the preselected code is marked, so duplicate
                    // codes would all show as selected.
                    if (selectedItem != null && TextUtils.equals(item.getCode(), selectedItem.getCode())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                // Both the shown data and the filter source are replaced, then the stored keyword
                // is reapplied.
                adapter.setNewData(commonBeanList);
                adapter.setSourceData(commonBeanList);
                adapter.getFilter().filter(keyWord);
            }
        };

        Map<String, String> param = new HashMap<>();
        // The organization id is read from stored preferences.
        param.put("orgId", SpValueUtils.getOrgId(getContext()));
        param.put("orgType", "19");
        param.put("text", "");
        ApiFactory.createService(ReportApiService.class, getContext())
                .queryOrgNodeList(param)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }


    /**
     * 将组织机构数据 转换为 首字母索引列表数据
     */
    private List<IndexCommonBean> generateCommonList(List<OrgNodeListBean> orgNodeListBeans) {
        List<IndexCommonBean> result = new ArrayList<>();

        for (OrgNodeListBean item: orgNodeListBeans) {
            // The letter starts empty and is filled later by initData2; the node key becomes the
            // code used for selection matching, and ext is carried as the tag.
            IndexCommonBean common = new IndexCommonBean("", item.getTitle(),"", item.getExt());
            Log.d("SelectUserDialog", "id=" + item.getKey());
            common.setCode(item.getKey());
            result.add(common);
        }

        return result;
    }

    /**
     * 树结构转换成链表
     */
    private List<OrgNodeListBean> treeToList(List<OrgNodeListBean> treeNode) {
        // Depth-first and pre-order: each node is followed by all its descendants. Example: A with
        // children B (which has child C) and D gives A, B, C, D.
        List<OrgNodeListBean> result = new ArrayList<>();
        for (OrgNodeListBean root: treeNode) {
            result.add(root);
            List<OrgNodeListBean> children = root.getChildren();
            if (children != null && children.size() > 0) {
                result.addAll(treeToList(children));
            }
        }
        // Children are cleared on every returned node, so the flat entries no longer hold
        // subtrees; inner levels were already copied into result before this runs.
        if (result.size() > 0) {
            for (OrgNodeListBean item : result) {
                item.setChildren(null);
            }
        }

        return result;
    }

    /**
     * 初始化数据，并排好顺序
     */
    private void initData2() {
        // Pinyin is set up with the city dictionary only when a context exists, and it is set up
        // again on every response.
        if (getContext() != null) {
            Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getContext())));
        }
        for (IndexCommonBean item : commonBeanList) {
            // Only the first pinyin character becomes the letter; when the pinyin is empty, the
            // letter stays empty as set in generateCommonList.
            String orgPinyin = Pinyin.toPinyin(item.getTitle(), "");
            if (orgPinyin.length() > 0) {
                item.setLetter(orgPinyin.substring(0, 1));
            }

        }

        // 根据拼音进行排序
        final Collator collator = Collator.getInstance(Locale.CHINESE);
        // The sort compares letters only, and Collections.sort is stable, so rows within one
        // letter keep their tree order.
        Collections.sort(commonBeanList, (o1, o2) -> {
            return collator.compare(o1.getLetter(), o2.getLetter());
        });

        List<IndexCommonBean> resultList = new ArrayList<>();
        String tempStr = "";
        for (IndexCommonBean item: commonBeanList) {
            String letter = item.getLetter();
            // Only the first row of each run keeps its letter, and the others get an empty one.
            // Example: A, A, B becomes A, empty, B. findHeaderPosition depends on this.
            if (!TextUtils.equals(letter, tempStr)) {
                tempStr = letter;
            } else {
                letter = "";
            }

            IndexCommonBean common = new IndexCommonBean(letter, item.getTitle(),item.getDesc(), item.getTag());
            common.setCode(item.getCode());
            resultList.add(common);
        }

        // The contents are replaced in place, so the field still refers to the list that _onNext
        // then hands to the adapter.
        commonBeanList.clear();
        commonBeanList.addAll(resultList);

    }

    /**
     * RecyclerView的跳转
     */
    private int findHeaderPosition(CharSequence character) {
        // Scans the filtered rows, so the position matches what is on screen. Because only group
        // heads carry a letter, the match is the first row of that group. Returns -1 when no shown
        // row has the letter.
        int headerPosition = -1;
        List<IndexCommonBean> shownList = adapter.getFilterData();
        for (int i = 0; i < shownList.size(); i++) {
            if (TextUtils.equals(shownList.get(i).getLetter(), character)) {
                headerPosition = i;
            }
        }
        return headerPosition;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent background, bottom gravity and full width make the dialog sit at the
        // bottom edge. This runs on every start, once the dialog window exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams p = window.getAttributes();
            p.gravity = Gravity.BOTTOM;

            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
