/*
 * Feeds an ExpandableListView with help entries: each JobHelpBean is a group row showing its title
 * and an arrow icon, and its child beans are rows showing their message. The constructor copies
 * each group's child list into a parallel list, so the group at index i and children.get(i) must
 * stay aligned. Every count, lookup and bind reads from these two lists by position. Rows are
 * recycled through view holders kept in each view's tag.
 */
package com.garvebex.life.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助适配器
 */
public class JobHelpExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<JobHelpBean> groups;
    /**
     * Indexed like groups and filled only in the constructor, so a group added to groups later has
     * no entry here.
     */
    private List<List<JobHelpBean.JobHelpChildBean>> children;

    public JobHelpExpandableAdapter(Context context, List<JobHelpBean> groups) {
        this.context = context;
        this.groups = groups;
        //取出每组的子项列表
        this.children = new ArrayList<List<JobHelpBean.JobHelpChildBean>>();
        for (JobHelpBean subClass : groups) {
            children.add(subClass.getJobHelpChildBeans());
        }
    }

    @Override
    public JobHelpBean.JobHelpChildBean getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, unique only within one group; hasStableIds returns false, so
        // the list does not rely on them across data changes.
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its
        // TextView cached in a holder; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_item, parent, false);
            holder = new ChildViewHolder();
            holder.messageText = convertView.findViewById(R.id.tv_message);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        JobHelpBean.JobHelpChildBean childBean = children.get(groupPosition).get(childPosition);
        holder.messageText.setText(childBean.getMessage());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public JobHelpBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_group, parent, false);
            holder.titleText = convertView.findViewById(R.id.tv_group_name);
            holder.arrowIcon = convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind, because a recycled row may still show the icon of
        // another group's expanded state.
        if (!isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.enter);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.take_back);
        }
        holder.titleText.setText(groups.get(groupPosition).getTitle());
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable so the list delivers child click events for them.
        return true;
    }

    //父布局的ViewHolder
    private static class GroupViewHolder {
        private ImageView arrowIcon;
        private TextView titleText;
    }

    //子布局的ViewHolder
    private static class ChildViewHolder {
        private TextView messageText;

    }

}
