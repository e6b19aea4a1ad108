/*
 * Lets the user pick organisations from a tree of up to six levels and returns the picks to the
 * caller. init reads the caller's earlier picks and row index from the Intent. It sets up a
 * horizontal route list of the levels passed through and a vertical list of the nodes at the
 * current level, then fetchOrganization loads the tree and marks the earlier picks. Tapping a node
 * that has children goes one level down, and tapping a route entry or back goes up. The check box
 * adds a node to selectedList or removes it. Confirming sends selectedList and the row index back
 * with RESULT_OK.
 */
package com.bradevik.biz_site_record.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_site_record.R;
import com.bradevik.biz_site_record.R2;
import com.bradevik.biz_site_record.adapter.OrgTreeAdapter;
import com.bradevik.biz_site_record.adapter.RouteAdapter;
import com.bradevik.biz_site_record.bean.JurisdictionsBean;
import com.bradevik.biz_site_record.bean.OrgLevelBean;
import com.bradevik.biz_site_record.bean.OrgRouteBean;
import com.bradevik.biz_site_record.net.RecordApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 描述：组织架构选择（即多选列表）.
 */
public class OrgTreeActivity extends BaseActivity {

    @BindView(R2.id.rcv_org)
    RecyclerView rcvOrg;
    @BindView(R2.id.rcv_route)
    RecyclerView rcvRoute;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    //各层级的组织列表.
    private List<JurisdictionsBean> levelOne = new ArrayList<>();
    /**
     * levelOne through levelSix hold the node list last shown at each depth. Going back up reuses
     * these stored lists instead of querying again.
     */
    private List<JurisdictionsBean> levelTwo = new ArrayList<>();
    private List<JurisdictionsBean> levelThree = new ArrayList<>();
    private List<JurisdictionsBean> levelFour = new ArrayList<>();
    private List<JurisdictionsBean> levelFive = new ArrayList<>();
    private List<JurisdictionsBean> levelSix = new ArrayList<>();
    private List<OrgLevelBean> levelBeanList = new ArrayList<>();
    private HashMap<Integer, List<JurisdictionsBean>> levelMap = new HashMap<>();

    /**
     * Ranges from 1 to 6 and is kept equal to the level of the last entry in routeList.
     */
    private int currentLevel = 1;//默认从1开始.
    private OrgTreeAdapter orgTreeAdapter;
    /**
     * The caller's row index, or -1 when the Intent carries none. It is only sent back unchanged
     * on confirm.
     */
    private int position = -1;

    private RouteAdapter routeAdapter;
    /**
     * The first entry is the root "组织架构" at level 1, and the entry at index i has level i + 1.
     */
    private List<OrgRouteBean> routeList = new ArrayList<>();

    //已选列表.
    private List<JurisdictionsBean> selectedList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_org_tree;
    }

    @Override
    protected void init() {
        initToolbar("组织架构");
        position = getIntent().getIntExtra("position", -1);
        // The caller's earlier picks. generateLevelMap later checks each node against this list,
        // so those nodes show as checked.
        selectedList = getIntent().getParcelableArrayListExtra("selectedList");
        //当前已选中数量.
        tvCount.setText(String.format(Locale.CHINA, "已选择: %d个", selectedList.size()));

        //路由列表适配器
        routeList.add(new OrgRouteBean("组织架构", "", 1, true));
        // Every route change below passes the current routeList to setNewData on this adapter.
        routeAdapter = new RouteAdapter(R.layout.item_org_route, routeList);
        // Inside this listener, position is the tapped route entry, not the field of the same
        // name.
        routeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Jumping to a route entry drops every deeper entry. Example: with the route [组织架构, A,
            // B] at level 3, tapping A gives level 2, the route [组织架构, A] and the list levelTwo.
            currentLevel = routeList.get(position).getLevel();
            //根据当前等级，更新路由，更新组织架构列表.
            updateOrgRoute(currentLevel);
        });
        rcvRoute.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvRoute.setAdapter(routeAdapter);

        //组织架构列表适配器
        orgTreeAdapter = new OrgTreeAdapter(R.layout.item_org_tree, levelOne);
        // A row tap only navigates. If the node has children, the route is cut to its first
        // currentLevel entries and those lose their current flag. The node is then appended as the
        // current entry one level deeper, and its children become the list for that level. Nodes
        // without children, and any tap at level 6, change nothing. Selection happens only through
        // the check box.
        orgTreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (currentLevel == 1) {
                // The size check ignores a position that falls outside the list stored for this
                // level.
                if (levelOne.size() > position) {
                    JurisdictionsBean currentLevel1 = levelOne.get(position);
                    //获取下一级.
                    if (currentLevel1.getChildren() != null && currentLevel1.getChildren().size() > 0) {
                        //更新路由
                        routeList = routeList.subList(0, 1);
                        for (OrgRouteBean orgRouteBean : routeList) {
                            orgRouteBean.setCurrent(false);
                        }
                        routeList.add(new OrgRouteBean(currentLevel1.getTitle(), currentLevel1.getKey(), 2, true));
                        routeAdapter.setNewData(routeList);

                        //更新组织架构列表.
                        levelTwo = levelOne.get(position).getChildren();
                        orgTreeAdapter.setNewData(levelTwo);
                        currentLevel = 2;
                    }
                }

            } else if (currentLevel == 2) {
                if (levelTwo.size() > position) {
                    JurisdictionsBean currentLevel1 = levelTwo.get(position);
                    //获取下一级.
                    if (currentLevel1.getChildren() != null && currentLevel1.getChildren().size() > 0) {
                        //更新路由
                        routeList = routeList.subList(0, 2);
                        for (OrgRouteBean orgRouteBean : routeList) {
                            orgRouteBean.setCurrent(false);
                        }
                        routeList.add(new OrgRouteBean(currentLevel1.getTitle(), currentLevel1.getKey(), 3, true));
                        routeAdapter.setNewData(routeList);

                        //更新组织架构列表.
                        levelThree = levelTwo.get(position).getChildren();
                        orgTreeAdapter.setNewData(levelThree);
                        currentLevel = 3;
                    }
                }
            } else if (currentLevel == 3) {
                if (levelThree.size() > position) {
                    JurisdictionsBean currentLevel1 = levelThree.get(position);
                    //获取下一级.
                    if (currentLevel1.getChildren() != null && currentLevel1.getChildren().size() > 0) {
                        //更新路由
                        routeList = routeList.subList(0, 3);
                        for (OrgRouteBean orgRouteBean : routeList) {
                            orgRouteBean.setCurrent(false);
                        }
                        routeList.add(new OrgRouteBean(currentLevel1.getTitle(), currentLevel1.getKey(), 4, true));
                        routeAdapter.setNewData(routeList);

                        //更新组织架构列表.
                        levelFour = levelThree.get(position).getChildren();
                        orgTreeAdapter.setNewData(levelFour);
                        currentLevel = 4;
                    }
                }
            } else if (currentLevel == 4) {
                if (levelFour.size() > position) {
                    JurisdictionsBean currentLevel1 = levelFour.get(position);
                    //获取下一级.
                    if (currentLevel1.getChildren() != null && currentLevel1.getChildren().size() > 0) {
                        //更新路由
                        routeList = routeList.subList(0, 4);
                        for (OrgRouteBean orgRouteBean : routeList) {
                            orgRouteBean.setCurrent(false);
                        }
                        routeList.add(new OrgRouteBean(currentLevel1.getTitle(), currentLevel1.getKey(), 5, true));
                        routeAdapter.setNewData(routeList);

                        //更新组织架构列表.
                        levelFive = levelFour.get(position).getChildren();
                        orgTreeAdapter.setNewData(levelFive);
                        currentLevel = 5;
                    }
                }
            } else if (currentLevel == 5) {
                if (levelFive.size() > position) {
                    JurisdictionsBean currentLevel1 = levelFive.get(position);
                    //获取下一级.
                    if (currentLevel1.getChildren() != null && currentLevel1.getChildren().size() > 0) {
                        //更新路由
                        routeList = routeList.subList(0, 5);
                        for (OrgRouteBean orgRouteBean : routeList) {
                            orgRouteBean.setCurrent(false);
                        }
                        routeList.add(new OrgRouteBean(currentLevel1.getTitle(), currentLevel1.getKey(), 6, true));
                        routeAdapter.setNewData(routeList);

                        //更新组织架构列表.
                        levelSix = levelFive.get(position).getChildren();
                        orgTreeAdapter.setNewData(levelSix);
                        currentLevel = 6;
                    }
                }
            }

        });
        // Only taps on the check box change the selection. The flag is toggled on the bean itself,
        // so the node still shows as checked when its level is displayed again.
        orgTreeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JurisdictionsBean jurisdictionsBean = orgTreeAdapter.getData().get(position);
            if (view.getId() == R.id.cb_check) {
                jurisdictionsBean.setSelected(!jurisdictionsBean.isSelected());
                adapter.notifyDataSetChanged();
                if (jurisdictionsBean.isSelected()) {
                    // remove takes out the first element of selectedList that equals this bean.
                    selectedList.add(jurisdictionsBean);
                } else {
                    selectedList.remove(jurisdictionsBean);
                }
                //重新设置已选数量.
                tvCount.setText(String.format(Locale.CHINA, "已选择: %d个", selectedList.size()));
            }
        });
        rcvOrg.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvOrg.addItemDecoration(dividerItemDecoration);

        rcvOrg.setAdapter(orgTreeAdapter);

        // Loading starts last, after both adapters exist, because the response handler calls
        // orgTreeAdapter.setNewData.
        fetchOrganization();

    }

    /**
     * Cuts the route to its first level entries, marks the last one as current and shows the
     * stored list for that level. Earlier entries already had their current flag cleared on the
     * way down. A level outside 1 to 6 leaves the node list unchanged.
     */
    private void updateOrgRoute(int level) {
        routeList = routeList.subList(0, level);
        routeList.get(level - 1).setCurrent(true);
        routeAdapter.setNewData(routeList);
        switch (level) {
            case 1:
                orgTreeAdapter.setNewData(levelOne);
                break;
            case 2:
                orgTreeAdapter.setNewData(levelTwo);
                break;
            case 3:
                orgTreeAdapter.setNewData(levelThree);
                break;
            case 4:
                orgTreeAdapter.setNewData(levelFour);
                break;
            case 5:
                orgTreeAdapter.setNewData(levelFive);
                break;
            case 6:
                orgTreeAdapter.setNewData(levelSix);
                break;
            default:
                break;

        }
    }

    /**
     * The back, close and confirm views share this one handler and are told apart by view id.
     */
    @OnClick({R2.id.tv_back, R2.id.tv_close, R2.id.btn_certain})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            //仅层级大于1才可点，向外走一级.
            if (currentLevel > 1) {
                currentLevel = currentLevel - 1;
                updateOrgRoute(currentLevel);
            }
        } else if (view.getId() == R.id.tv_close) {
            //关闭.
            onBackPressed();
        } else if (view.getId() == R.id.btn_certain) {
            //确认选择.
            Intent intent = new Intent();
            // selectedList is declared as a List, so it is copied into a new ArrayList to match
            // what putParcelableArrayListExtra takes.
            intent.putParcelableArrayListExtra("selectedList", new ArrayList<>(selectedList));
            // The caller's row index is returned unchanged along with the picks.
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * 查找组织架构.
     */
    private void fetchOrganization() {
        ApiObserver<List<JurisdictionsBean>> observer = new ApiObserver<List<JurisdictionsBean>>(this) {

            @Override
            protected void _onNext(List<JurisdictionsBean> orgBeans) {
                String json = new Gson().toJson(orgBeans);
                LoggerUtil.d(TAG, "json: " + json);
                //装填一级分类数据.
                levelOne = orgBeans;
                //按层级递归生成映射，默认从上到下的层级按1-n排列.
                generateLevelMap(orgBeans, 1);
                //Map数据.
                String json1 = new Gson().toJson(levelMap);
                LoggerUtil.d(TAG, "mapJson: " + json1);
                // setNewData runs after generateLevelMap, so every node already carries its
                // selected flag when it is first drawn.
                orgTreeAdapter.setNewData(levelOne);
            }

        };
        // The tree is requested for the organisation id stored through SpValueUtils, with the
        // literal "1" as the second argument.
        String orgId = SpValueUtils.getOrgId(this);
        ApiFactory.createService(RecordApiService.class, this)
                .queryOrgTree(orgId, "1")
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);

    }

    /**
     * 按层级生成映射，并返回展开后的全部组织.
     *
     * @param orgBeans    组织架构.
     * @param parentLevel 默认根等级为1.
     */
    private List<JurisdictionsBean> generateLevelMap(List<JurisdictionsBean> orgBeans, int parentLevel) {
        // Walks the tree depth first. Each node gets its selected flag from selectedList and is
        // added to the result, followed by all of its descendants. Example: the roots [A with
        // child a1, B with child b1] return [A, a1, B, b1].
        List<JurisdictionsBean> allOrgBeans = new ArrayList<>();
        levelMap.put(parentLevel, orgBeans);
        int level = parentLevel + 1;
        for (JurisdictionsBean item : orgBeans) {
            allOrgBeans.add(item);
            // Organisations picked before (handed in through the Intent) show checked.
            item.setSelected(selectedList.contains(item));
            List<JurisdictionsBean> childBeans = item.getChildren();
            // A node whose children are null or empty ends the recursion on that branch.
            if (childBeans != null && childBeans.size() > 0) {
                allOrgBeans.addAll(generateLevelMap(childBeans, level));
            }
        }
        return allOrgBeans;
    }

}
