/*
 * Renders an OrgInfo as one tree node view: createNodeView inflates layout_orginfo and fills five
 * text views with the office address, communication address, postal code, welcome_address and
 * telephone, in that order. The title field of OrgInfo is not shown here.
 */
package org.hb.petition.views.atv.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.hb.petition.R;
import org.hb.petition.views.atv.model.OrgInfo;
import org.hb.petition.views.atv.model.TreeNode;

public class OrgInfoViewHolder extends TreeNode.BaseNodeViewHolder<OrgInfo> {

	public OrgInfoViewHolder(Context context) {
		super(context);
	}

	@Override
	public View createNodeView(TreeNode node, OrgInfo value) {
		// Inflated without a parent, so each call yields a new, unattached view for the caller to
		// place.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.layout_orginfo, null, false);

		TextView tvBangongaddr = (TextView) inflate.findViewById(R.id.tv_bangongaddr);
		tvBangongaddr.setText(value.getAddress());

		TextView tvTongxinaddr = (TextView) inflate
				.findViewById(R.id.tv_tongxinaddr);
		tvTongxinaddr.setText(value.getCommunication_address());

		TextView tvPostalcode = (TextView) inflate.findViewById(R.id.tv_postalcode);
		tvPostalcode.setText(value.getPostalcode());

		TextView tvWelcomeaddr = (TextView) inflate.findViewById(R.id.tv_welcomeaddr);
		tvWelcomeaddr.setText(value.getWelcome_address());
		
		TextView tvTel=(TextView)inflate.findViewById(R.id.tv_tel);
		tvTel.setText(value.getTel());

		return inflate;
	}

}
