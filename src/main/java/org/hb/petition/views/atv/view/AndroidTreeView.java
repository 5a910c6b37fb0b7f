/*
 * Builds a vertical column of the root's children. Each node becomes a vertical block with its
 * holder's header view above a child container that starts hidden. Child views are built lazily.
 * The first click that expands a node fills its container, and later clicks only toggle
 * visibility, so children added to the model after that first expansion are not shown. Each
 * getView call builds a fresh, fully collapsed set of views.
 */
package org.hb.petition.views.atv.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.hb.petition.views.atv.model.TreeNode;

/**
 * 树形控件：显示根节点的子节点，点击节点时展开或收起其子节点
 */
public class AndroidTreeView {
	private final Context mContext;
	private final TreeNode mRoot;
	private boolean mUseDefaultAnimation;

	public AndroidTreeView(Context context, TreeNode root) {
		mContext = context;
		mRoot = root;
	}

	public void setDefaultAnimation(boolean defaultAnimation) {
		mUseDefaultAnimation = defaultAnimation;
	}

	public View getView() {
		LinearLayout treeItems = new LinearLayout(mContext);
		treeItems.setOrientation(LinearLayout.VERTICAL);
		addChildViews(treeItems, mRoot);
		return treeItems;
	}

	private void addChildViews(LinearLayout container, TreeNode parent) {
		for (TreeNode node : parent.getChildren()) {
			container.addView(createNodeView(node));
		}
	}

	@SuppressWarnings("unchecked")
	private View createNodeView(final TreeNode node) {
		LinearLayout nodeView = new LinearLayout(mContext);
		nodeView.setOrientation(LinearLayout.VERTICAL);
		// The holder gets both the node and its value; the value's runtime type must match the
		// holder's generic type, which the unchecked call cannot verify.
		View header = node.getViewHolder().createNodeView(node, node.getValue());
		final LinearLayout items = new LinearLayout(mContext);
		items.setOrientation(LinearLayout.VERTICAL);
		items.setVisibility(View.GONE);
		nodeView.addView(header);
		nodeView.addView(items);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (items.getVisibility() == View.VISIBLE) {
					items.setVisibility(View.GONE);
				} else {
					// Children are built only when the container is still empty, so collapsing and
					// re-expanding keeps the same child views and their expanded state.
					if (items.getChildCount() == 0) {
						addChildViews(items, node);
					}
					items.setVisibility(View.VISIBLE);
				}
			}
		});
		return nodeView;
	}
}
