/*
 * Feeds an ExpandableListView with organisation groups and the vehicles under them. The
 * constructor flattens a map from each group bean to its vehicle beans into two parallel lists,
 * and every getter and view method reads them by position. Group rows show the group's name, its
 * vehicle count, and an arrow that points down when expanded and right when collapsed. Child rows
 * show a vehicle name and a dot chosen from its state code. Row views are recycled through holders
 * stored in each view's tag.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车辆-组织结构
 */

public class VehicleCompanyAdapter extends BaseExpandableListAdapter {
    private final Context mContext;


    /**
     * groupList and childList are filled in the same loop, so groupList.get(i) is always the key
     * whose vehicles are childList.get(i).
     */
    private List<DistrictVehicleBean> groupList;
    private List<List<DistrictVehicleBean>> childList;
    private Map<DistrictVehicleBean, List<DistrictVehicleBean>> map;
    /**
     * 用户填充组名数组
     */
    DistrictVehicleBean firstGroup = new DistrictVehicleBean();
    DistrictVehicleBean secondGroup = new DistrictVehicleBean();
    DistrictVehicleBean thirdGroup = new DistrictVehicleBean();
    public DistrictVehicleBean[] groupStrings = {firstGroup, secondGroup, thirdGroup};
    /**
     * 用于填充子项数组
     */
    public String[][] childStrings = {
            {"唐三藏", "孙悟空", "猪八戒", "沙和尚"},
            {"宋江", "林冲", "李逵", "鲁智深"},
            {"曹操", "刘备", "孙权", "诸葛亮", "周瑜"},
            {"贾宝玉", "林黛玉", "薛宝钗", "王熙凤"}};

    public VehicleCompanyAdapter(Context context, Map<DistrictVehicleBean, List<DistrictVehicleBean>> map) {
        mContext = context;

        childList = new ArrayList<>();
        groupList = new ArrayList<>();

        if (map != null) {
            // Group order follows the map's own iteration order: a HashMap gives no fixed order,
            // while a LinkedHashMap keeps insertion order. With a null map both lists stay empty
            // and getGroupCount returns 0.
            for (Map.Entry<DistrictVehicleBean, List<DistrictVehicleBean>> item : map.entrySet()
                    ) {
                groupList.add(item.getKey());
                Log.d("Expandable", "item======" + item.getValue());
                // The value list itself is stored, not a copy, so the adapter reads the same list
                // object the map holds.
                childList.add(item.getValue());
            }
        }


        Log.d("Expandable", "groupSize=" + groupList.size() + "::" + "childSize=" + childList.size());
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public DistrictVehicleBean getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public DistrictVehicleBean getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: group 2 gets id 2, and child 1 of any group gets id 1.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // convertView is null when the list has no recycled row to hand back. The layout is then
        // inflated once, and its views are looked up and cached in a holder kept as the view's
        // tag, so later binds skip findViewById.
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row's layout params be resolved
            // against the list without adding the row to it, because the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_vehicle_company, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvOrgName = convertView.findViewById(R.id.tv_orgname);
            groupViewHolder.tvCount = convertView.findViewById(R.id.tv_count);
            groupViewHolder.ivIndicator = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvOrgName.setText(groupList.get(groupPosition).getName());
        // String.valueOf turns the count into text before setText. A bare int would instead be
        // read by TextView as a string resource id.
        groupViewHolder.tvCount.setText(String.valueOf(groupList.get(groupPosition).getVehCount()));
        // Both branches set the icon, so a recycled row never keeps the arrow of the group it
        // showed before.
        if (isExpanded) {
            groupViewHolder.ivIndicator.setImageResource(R.drawable.ic_expand_down);
        } else {
            groupViewHolder.ivIndicator.setImageResource(R.drawable.ic_expand_right);
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_vehicle_company, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvPlateNo = convertView.findViewById(R.id.tv_plate_no);
            childViewHolder.ivState = convertView.findViewById(R.id.iv_state);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Both the name and the state are read from the bean at the same group and child positions
        // that the list asked for.
        childViewHolder.tvPlateNo.setText(childList.get(groupPosition).get(childPosition).getName());
        String vehicleStatus = childList.get(groupPosition).get(childPosition).getVehicleState();
        // The state code is a string. The values "2", "1", "3", "0" and "-1" each pick an icon.
        // Any other value leaves whatever icon the recycled row already had.
        switch (vehicleStatus) {
            case "2":
                //在运营
                childViewHolder.ivState.setImageResource(R.mipmap.icon_dot_moving);
                break;
            case "1":
                //离线
                childViewHolder.ivState.setImageResource(R.mipmap.icon_dot_offline);
                break;
            case "3":
                //停运
                childViewHolder.ivState.setImageResource(R.mipmap.icon_dot_stop);
                break;
            case "0":
                //异常
                childViewHolder.ivState.setImageResource(R.mipmap.icon_dot_abnormal);
                break;
            case "-1":
                //未配置车载
                childViewHolder.ivState.setImageResource(R.drawable.blue_dot);
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache a row's subviews, so binding only sets text and images.
     */
    static class GroupViewHolder {
        TextView tvOrgName, tvCount;
        ImageView ivIndicator;
    }

    static class ChildViewHolder {
        TextView tvPlateNo;
        ImageView ivState;
    }
}
