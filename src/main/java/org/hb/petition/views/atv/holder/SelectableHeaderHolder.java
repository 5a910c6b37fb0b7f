/*
 * Reuses ProfileHolder's node view with layout_selectable_header, so that layout must also hold a
 * node_value TextView.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;

import org.hb.petition.R;

/**
 * 可展开的中间节点（布局 layout_selectable_header）
 */
public class SelectableHeaderHolder extends ProfileHolder {
	public SelectableHeaderHolder(Context context) {
		super(context, R.layout.layout_selectable_header);
	}
}
