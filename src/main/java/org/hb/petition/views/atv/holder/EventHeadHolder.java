/*
 * Builds the view for one tree node from a TreeItem carrying two strings, bldw and blfs, by
 * inflating layout_event_node and putting each string into one of its two text views.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.hb.petition.R;
import org.hb.petition.views.atv.model.TreeNode;

public class EventHeadHolder extends TreeNode.BaseNodeViewHolder<EventHeadHolder.TreeItem>{

	/**
	 * Hold the text views from the most recent createNodeView call, and each call replaces them.
	 */
	private TextView tvBldw;
	private TextView tvBlfs;
	
	public EventHeadHolder(Context context) {
		super(context);
	}

	@Override
	public View createNodeView(TreeNode node, TreeItem value) {
		View inflate=LayoutInflater.from(context).inflate(R.layout.layout_event_node, null,false);
		tvBldw=(TextView)inflate.findViewById(R.id.textView1);
		tvBlfs=(TextView)inflate.findViewById(R.id.textView2);
		tvBldw.setText(value.bldw);
		tvBlfs.setText(value.blfs);
		return inflate;
	}
	
	public static class TreeItem{
		public String bldw;
		public String blfs;
		public TreeItem(String bldw,String blfs) {
			this.bldw=bldw;
			this.blfs=blfs;
		}
	}

}
