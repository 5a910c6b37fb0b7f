/*
 * Builds the view of one tree node by inflating a layout and putting the node value's text into
 * that layout's node_value TextView. The public constructor uses layout_profile_node. The
 * protected one lets a subclass supply another layout, which must also contain a node_value
 * TextView or the cast and setText fail.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.hb.petition.R;
import org.hb.petition.views.atv.model.TreeNode;

/**
 * 一级节点：显示节点文字（布局 layout_profile_node）
 */
public class ProfileHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
	private final int mLayoutId;

	public ProfileHolder(Context context) {
		this(context, R.layout.layout_profile_node);
	}

	protected ProfileHolder(Context context, int layoutId) {
		super(context);
		mLayoutId = layoutId;
	}

	@Override
	public View createNodeView(TreeNode node, IconTreeItemHolder.IconTreeItem value) {
		View view = LayoutInflater.from(context).inflate(mLayoutId, null, false);
		((TextView) view.findViewById(R.id.node_value)).setText(value.text);
		return view;
	}
}
