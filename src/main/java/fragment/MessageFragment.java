/*
 * Shows the user's paged message list with swipe actions, plus a manage mode for selecting
 * messages to mark read or delete in bulk. A lookup of the message-type table builds the list
 * adapter. The paged query fills the shared messageList that this adapter displays, and smLayout's
 * refresh and load-more gestures decide which page is fetched. Every read or delete request,
 * single or batch, goes through batchRead or batchDelete. On success these leave manage mode via
 * cancel and pull page 1 again through smLayout.autoRefresh, while isCheckAll carries the
 * select-all choice across reloads.
 */
package fragment;

import activity.MainActivity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.adapter.MessageAdapter;
import com.bradevik.csl.backeightrounds.bean3.MessageNoticeBean;
import com.bradevik.csl.backeightrounds.bean3.MessageTypeBean;
import com.bradevik.csl.backeightrounds.inter.SelectCountListener;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.sw_rv)
    SwipeRecyclerView swipeRecyclerView;

    @BindView(R.id.tv_manage)
    TextView btnManage;

    @BindView(com.fenbevia.mvsp.R.id.tv_cancel)
    TextView btnCancel;

    @BindView(R.id.bottom_bar)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.is_all_read)
    Button btnReadAll;

    @BindView(R.id.sml_layout)
    SmartRefreshLayout smLayout;

    @BindView(R.id.tv_check_count)
    TextView tvCount;

    @BindView(R.id.cb)
    CheckBox cb;

    // 批量已读
    @BindView(R.id.btn_batch_read)
    Button btnBatchRead;

    // 批量删除
    @BindView(R.id.btn_batch_delete)
    Button btnBatchDelete;

    // 是否全选
    private boolean isCheckAll = false;

    /**
     * A new instance replaces this on each successful requestBaseType call, so it stays null until
     * the first type lookup returns; the null checks below skip work until then.
     */
    private MessageAdapter mAdapter;

    /**
     * Page count from the last list response; load-more stops asking once currentPage reaches it.
     */
    private int totalPage = 0;
    /**
     * Total message count reported by the last list response; this is the value handed to the
     * adapter's selectAll.
     */
    private int totalItem = 0;
    /**
     * One list instance shared with every adapter built in requestBaseType; a page-1 response
     * clears it and later pages append to it.
     */
    private List<MessageNoticeBean> messageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    ImmersionBar immersionBar;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The immersive title bar is set up here only when the host is MainActivity; otherwise
        // onHiddenChanged creates it later.
        if (mActivity instanceof MainActivity) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.titleBar(com.bradevik.biz_driver.R.id.toolbar)
                    .statusBarDarkFont(true, 0.2f).init();
            Log.d(TAG, "打开消息界面");
        }

        // 管理消息
        btnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manage mode shows the current selection count (0 when no adapter exists
                // yet). It then rebuilds the adapter through requestBaseType(true) and turns off
                // swipe menus so rows cannot be swiped while selecting.
                tvCount.setText("全选  (" + (mAdapter != null ? mAdapter.selectList.size() : 0) + ")");
                // 请求码表，查看列表值
                requestBaseType(true);
                // 点击管理消息 不能滑动
                swipeRecyclerView.setSwipeItemMenuEnabled(false);
                // 管理消息显示值
                btnManage.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                // 出现底部导航
                bottomNavigationView.setVisibility(View.VISIBLE);
                // 一键已读隐藏
                btnReadAll.setVisibility(View.GONE);
            }
        });
        // 点击取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // 点击全部已读
        btnReadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 接口请求
                readAllMsg();
            }
        });

        // 点击全选
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored because requestMessageList reapplies the same choice to each
                // page it loads.
                if (isChecked) {
                    if (mAdapter != null) mAdapter.selectAll(totalItem); // 全选
                    isCheckAll = true;
                } else {
                    if (mAdapter != null) mAdapter.unselectAll();
                    isCheckAll = false;
                }
            }
        });

        // 批量已读
        btnBatchRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    // An empty selection gives an empty id list, which batchRead answers with a
                    // prompt instead of a request.
                    batchRead(getIdsFromMsgData(mAdapter.selectList));
                }
            }
        });

        // 批量删除
        btnBatchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    batchDelete(getIdsFromMsgData(mAdapter.selectList));
                }
            }
        });

        // This recyclerview and refreshLayout have both refresh and load-more turned off; the list
        // that receives the adapter and pages data is swipeRecyclerView inside smLayout.
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取最新数据
                currentPage = 1;
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
            }
        });

        // The initial load fires both requests. If the list returns first, mAdapter is still null,
        // so the rows wait in messageList until the adapter is built over that same list.
        requestBaseType(false);
        requestMessageList(1);


        // 设置侧滑菜单
        SwipeMenuCreator mSwipeCreator = new SwipeMenuCreator() {
            // Only an unread item (status "0") gets the mark-read item, which puts it at menu
            // position 0 and delete at 1. A read item gets only delete, at position 0.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                Log.d(TAG, mAdapter.getItem(position).getCreatedAt() + " Ada:: " + mAdapter.getItem(position).getStatus());
                // 选择当前未读消息
                if (TextUtils.equals(mAdapter.getItem(position).getStatus(), "0")) {
                    // 标记已读
                    SwipeMenuItem addReadItem = new SwipeMenuItem(getContext())
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(getResources().getDimensionPixelSize(com.fenbevia.mvsp.R.dimen.qb_px_89))
                            .setBackgroundColor(Color.parseColor("#3B3B3B"))
                            .setTextColor(Color.WHITE)
                            .setText("标记已读");
                    rightMenu.addMenuItem(addReadItem);

                }
                // 删除
                SwipeMenuItem delItem = new SwipeMenuItem(getContext())
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(getResources().getDimensionPixelSize(com.fenbevia.mvsp.R.dimen.qb_px_73))
                        .setBackgroundColor(Color.parseColor("#F85857"))
                        .setTextColor(Color.WHITE)
                        .setText("删除");
                rightMenu.addMenuItem(delItem);
            }
        };
        swipeRecyclerView.setSwipeMenuCreator(mSwipeCreator);

        // 侧滑菜单点击事件监听
        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();

                menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // For an unread item, position 0 is mark-read; for a read item it is the lone
                // delete button. Example: tapping the only button of a message with status "1"
                // gives menuPosition 0, fails the status check and calls singleDelete.
                if (menuPosition == 0) {
                    Log.d(TAG, "位置0===" + position);
                    String readMsgId = mAdapter.getItem(position).getId();
                    Log.d(TAG, "已读id====" + readMsgId);
                    if (TextUtils.equals(mAdapter.getItem(position).getStatus(), "0")) {
                        singleRead(readMsgId);
                    } else {
                        singleDelete(readMsgId);
                    }
                } else if (menuPosition == 1) {
                    Log.d(TAG, "位置1===" + position);
                    String delMsgId = mAdapter.getItem(position).getId();
                    Log.d(TAG, "删除id====" + delMsgId);
                    singleDelete(delMsgId);
                }
            }
        });
        // 给SwipeRecyclerView的条目添加底部间距
        swipeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                // Every item gets the same bottom gap, taken from the qb_px_15 dimension.
                outRect.bottom = getResources().getDimensionPixelSize(com.fenbevia.mvsp.R.dimen.qb_px_15);
            }
        });

        smLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and autoRefresh always restart from page 1, which makes
                // requestMessageList clear messageList before adding the response.
                currentPage = 1;
                requestMessageList(currentPage);
            }
        });

        smLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 2 this fetches page 3; at currentPage
                // 3 the footer is told there is no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    requestMessageList(currentPage);
                } else {
                    smLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers hosts other than MainActivity, for which onViewCreated did not create the bar.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.titleBar(com.bradevik.biz_driver.R.id.toolbar)
                    .statusBarDarkFont(true, 0.2f).init();
        }

        // 当前Fragment已经显示
        if (!hidden && mActivity instanceof MainActivity) {
            // Each time the fragment becomes visible inside MainActivity, the list reloads from
            // page 1 through smLayout's refresh listener.
            if (smLayout != null) {
                smLayout.autoRefresh();
            }

        }
    }

    // 消息列表
    private int currentPage = 1;
    /**
     * Number of items asked for in every list request.
     */
    private final int PAGE_SIZE = 15;

    private void requestMessageList(int page) {
        ApiObserver<ListPageBean<MessageNoticeBean>> apiObserver = new ApiObserver<ListPageBean<MessageNoticeBean>>(getActivity()) {
            @Override
            protected void _onNext(ListPageBean<MessageNoticeBean> messageNoticeBeanCommonBean) {
                // Both finish calls run whichever gesture started the request, so neither the
                // refresh header nor the load-more footer is left spinning.
                smLayout.finishRefresh();
                smLayout.finishLoadMore();
                // This tests the field, not the page argument. Callers pass currentPage, and the
                // initial call passes 1 while the field still holds its starting value of 1.
                if (currentPage == 1) {
                    messageList.clear();
                }
                // 列表总数
                totalItem = messageNoticeBeanCommonBean.getTotal();
                Log.d(TAG, "列表数据接收成功");
                // The response's items are appended after any rows kept from earlier pages.
                messageList.addAll(messageNoticeBeanCommonBean.getList());
                totalPage = messageNoticeBeanCommonBean.getPages();
                if ((mAdapter != null)) {
                    // The adapter is handed the same shared list. If it is still null, the data
                    // stays in messageList until requestBaseType builds an adapter over it.
                    mAdapter.setNewData(messageList);
                    // 全选 设置数据
                    if (isCheckAll) {
                        // Selection is reapplied to the reloaded data: selectAll with the new
                        // total when select-all is on, otherwise unselectAll.
                        mAdapter.selectAll(totalItem); // 全选
                    }else {
                        mAdapter.unselectAll();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the step taken by load-more so the next attempt asks for the same
                // page. Example: a failed request for page 3 leaves currentPage at 2, and the next
                // load-more requests page 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                smLayout.finishRefresh();
                smLayout.finishLoadMore();
            }
        };

        // The first query argument is null; results are for the stored user id, PAGE_SIZE items
        // per page.
        ApiFactory.createService(ApiService.class, getActivity())
                .queryNoticeMessage(null, page, PAGE_SIZE, SpValueUtils.getUserId(getActivity()))
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    // 标记全部已读接口
    public void readAllMsg() {
        ApiObserver apiObserver = new ApiObserver(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void _onNext(Object o) {
                // After the toast, autoRefresh reloads page 1 so the list shows the new read
                // states.
                Toast.makeText(getContext(), "全部已读成功", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "全部已读响应");
                // 刷新列表
                smLayout.autoRefresh();
            }
        };

        ApiFactory.createService(ApiService.class, getActivity())
                .readAllMessage(SpValueUtils.getUserId(getActivity()))
                .compose(new ApplyUiTransTransformer())
                .subscribe(apiObserver);

    }

    // 单条已读消息
    public void singleRead(String readMsgId) {
        // Wraps one id in a list so single actions share the batch request and its success
        // handling.
        List<String> ids = new ArrayList<>();
        ids.add(readMsgId);
        batchRead(ids);
    }

    // 单条删除消息
    public void singleDelete(String delMsgId) {
        List<String> ids = new ArrayList<>();
        ids.add(delMsgId);
        batchDelete(ids);
    }

    // 批量已读
    public void batchRead(List<String> ids) {
        // A null or empty id list never reaches the server; the user is asked to select messages
        // instead.
        if (ids != null && ids.size() > 0) {
            ApiObserver<ResponseBody> apiObserver = new ApiObserver<ResponseBody>(getActivity()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void _onNext(ResponseBody responseBody) {
                    Log.d(TAG, "批量已读成功");
                    Toast.makeText(getContext(), "标记已读成功", Toast.LENGTH_SHORT).show();
                    // 集合数据置空
                    mAdapter.selectList.clear();
                    // selectList is emptied first. cancel then rebuilds the adapter out of manage
                    // mode, and autoRefresh reloads page 1.
                    cancel(); // 取消管理状态
                    smLayout.autoRefresh(); // 刷新列表
                }
            };
            // Both batch endpoints take the id list wrapped in ApiService.NoticeInfo.
            ApiService.NoticeInfo noticeInfo = new ApiService.NoticeInfo(ids);
            ApiFactory.createService(ApiService.class, getActivity()).batchHandle(noticeInfo)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(apiObserver);
        } else {
            Toast.makeText(getActivity(), "请先选择消息", Toast.LENGTH_LONG).show();
        }
    }

    // 批量删除消息
    public void batchDelete(List<String> ids) {
        // Same guard as batchRead: nothing is sent for a null or empty list.
        if (ids != null && ids.size() > 0) {
            ApiObserver<ResponseBody> apiObserver = new ApiObserver<ResponseBody>(getActivity()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void _onNext(ResponseBody responseBody) {
                    Log.d(TAG, "批量删除成功");
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // 集合数据置空
                    mAdapter.selectList.clear();
                    // Same success path as batchRead: leave manage mode, then reload from page 1.
                    cancel(); // 取消管理状态
                    smLayout.autoRefresh(); // 刷新列表
                }
            };
            ApiService.NoticeInfo noticeInfo = new ApiService.NoticeInfo(ids);
            ApiFactory.createService(ApiService.class, getActivity()).batchDelete(noticeInfo)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(apiObserver);
        } else {
            Toast.makeText(getActivity(), "请先选择消息", Toast.LENGTH_LONG).show();
        }
    }

    // 查询码表数据
    public void requestBaseType(boolean isShow) {
        // Each call ends in a fresh adapter, so the caller's isShow choice takes effect only when
        // this lookup succeeds.
        ApiObserver<MessageTypeBean> apiObserver = new ApiObserver<MessageTypeBean>(mActivity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void _onNext(MessageTypeBean messageTypeBean) {
                Log.d(TAG, "码表值=" + messageTypeBean.getMessageType());
                // isShow sets the adapter's mode: true from the manage button, false from the
                // initial load and from cancel. The new adapter wraps the shared messageList, so
                // rows already loaded appear at once.
                mAdapter = new MessageAdapter(R.layout.item_message, messageList, isShow, messageTypeBean.getMessageType());
                // 接口回调
                mAdapter.setSelectCountListener(new SelectCountListener() {
                    @Override
                    public void onChange(int count) {
                        Log.d(TAG, "回调数量变更" + count);
                        // The adapter reports selection changes here, which keeps the count label
                        // in step with its selection.
                        tvCount.setText("全选  (" + count + ")");

                    }
                });
                // Swapping in the new adapter replaces whatever selection state the previous
                // adapter held on screen.
                swipeRecyclerView.setAdapter(mAdapter);
            }
        };

        // The type table is requested under the key "MessageType", and the returned value is
        // passed into the adapter.
        ApiFactory.createService(ApiService.class, mActivity)
                .getBaseTypeBatch("MessageType")
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    // 集合消息 获取id集合
    private List<String> getIdsFromMsgData(Map<Integer, MessageNoticeBean> selectList) {
        // Collects one id per selected entry, in the map's iteration order; an empty map gives an
        // empty list, which the batch methods reject with a prompt.
        List<String> ids = new ArrayList<>();
        if (selectList.size() > 0) {
            for (Map.Entry<Integer, MessageNoticeBean> entry : selectList.entrySet()) {
                ids.add(entry.getValue().getId());
            }
        }
        return ids;
    }


    /**
     * Leaves manage mode. It rebuilds the adapter in normal mode, unticks select-all (if it was
     * ticked, its listener calls unselectAll and clears isCheckAll), turns swipe menus back on and
     * swaps the buttons back.
     */
    public void cancel() {
        // 重新查询码表，重建列表适配器
        requestBaseType(false);
        // 复选框清空
        cb.setChecked(false);
        // 显示侧滑属性
        swipeRecyclerView.setSwipeItemMenuEnabled(true);
        btnManage.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        // 底部导航
        bottomNavigationView.setVisibility(View.GONE);
        // 一键已读
        btnReadAll.setVisibility(View.VISIBLE);
    }
}
