/*
 * Wraps one public text string as a tree node value, which ProfileHolder reads when it builds a
 * row.
 */
package org.hb.petition.views.atv.holder;

/**
 * 树节点的值类型
 */
public class IconTreeItemHolder {
	/** 带文字的节点值 */
	public static class IconTreeItem {
		public String text;

		public IconTreeItem(String text) {
			this.text = text;
		}
	}
}
