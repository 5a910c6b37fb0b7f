/*
 * Turns an XinfangEventItem into the view for one tree node: createNodeView inflates
 * layout_xinfang_event and copies the values of five getters (time, bldw, blfs, clyj and xgwsmc)
 * into the matching text views.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.hb.petition.R;
import org.hb.petition.entity.XinfangEventItem;
import org.hb.petition.views.atv.model.TreeNode;

public class EventHolder extends TreeNode.BaseNodeViewHolder<XinfangEventItem> {

	public EventHolder(Context context) {
		super(context);
	}

	@Override
	public View createNodeView(TreeNode node, XinfangEventItem value) {
		// With a null root and attachToRoot false, the inflated layout comes back unattached, so
		// the caller must add the returned view to a parent itself.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.layout_xinfang_event, null, false);

		TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);
		tvTime.setText(value.getTime());

		TextView tvBldw = (TextView) inflate.findViewById(R.id.tv_bldw);
		tvBldw.setText(value.getBldw());

		TextView tvBlfs = (TextView) inflate.findViewById(R.id.tv_blfs);
		tvBlfs.setText(value.getBlfs());

		TextView tvClyj = (TextView) inflate.findViewById(R.id.tv_clyj);
		tvClyj.setText(value.getClyj());

		TextView tvXgwsmc = (TextView) inflate.findViewById(R.id.tv_xgwsmc);
		tvXgwsmc.setText(value.getXgwsmc());

		return inflate;
	}

}
