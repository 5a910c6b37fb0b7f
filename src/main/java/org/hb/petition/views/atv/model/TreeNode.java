/*
 * Models a tree in which each node has a fixed value, an ordered child list and a view holder that
 * draws only the node itself. Children are appended in order and duplicates are kept. The
 * builder-style methods return this, so calls can be chained. A node made by root() has a null
 * value and is never drawn, because AndroidTreeView only draws its descendants.
 */
package org.hb.petition.views.atv.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 树的节点：值、子节点以及负责显示该节点的 ViewHolder
 */
public class TreeNode {
	private final Object mValue;
	private final List<TreeNode> mChildren = new ArrayList<TreeNode>();
	/**
	 * Must be set on every node that AndroidTreeView draws, because it calls the holder without a
	 * null check.
	 */
	private BaseNodeViewHolder mViewHolder;
	private boolean mSelectable = true;

	public static TreeNode root() {
		return new TreeNode(null);
	}

	public TreeNode(Object value) {
		mValue = value;
	}

	public TreeNode addChildren(TreeNode... nodes) {
		return addChildren(Arrays.asList(nodes));
	}

	public TreeNode addChildren(Collection<TreeNode> nodes) {
		mChildren.addAll(nodes);
		return this;
	}

	public List<TreeNode> getChildren() {
		// Returns the live list, so changes made through it change this node's children.
		return mChildren;
	}

	public Object getValue() {
		return mValue;
	}

	public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
		mViewHolder = viewHolder;
		return this;
	}

	public BaseNodeViewHolder getViewHolder() {
		return mViewHolder;
	}

	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

	/**
	 * 创建节点自身（不含子节点）的视图
	 * 
	 * @param <E> 节点值的类型
	 */
	public abstract static class BaseNodeViewHolder<E> {
		protected Context context;

		public BaseNodeViewHolder(Context context) {
			this.context = context;
		}

		public abstract View createNodeView(TreeNode node, E value);
	}
}
