/*
 * Builds a leaf row whose node value is a plain String. It inflates layout_selectable_item without
 * a parent and sets the string on its node_value TextView. AndroidTreeView calls createNodeView
 * for each node it draws.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.hb.petition.R;
import org.hb.petition.views.atv.model.TreeNode;

/**
 * 叶子节点：值为文字（布局 layout_selectable_item）
 */
public class SelectableItemHolder extends TreeNode.BaseNodeViewHolder<String> {
	public SelectableItemHolder(Context context) {
		super(context);
	}

	@Override
	public View createNodeView(TreeNode node, String value) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_selectable_item, null, false);
		((TextView) view.findViewById(R.id.node_value)).setText(value);
		return view;
	}
}
