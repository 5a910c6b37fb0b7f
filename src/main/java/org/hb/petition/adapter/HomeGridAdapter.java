/*
 * Draws home-grid cells from HomeItem entries: each item_home cell shows a name title with the
 * item's drawable resource placed above the text. Cells offered for reuse are kept, and both the
 * icon and the text are reset on every bind.
 */
package org.hb.petition.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.HomeItem;
import org.hb.petition.util.ViewHolder;

public class HomeGridAdapter extends ArrayAdapter<HomeItem> {

	private LayoutInflater mInflater;
	private Resources mResources;

	public HomeGridAdapter(Context context, List<HomeItem> homeItems) {
		super(context, 0, homeItems);
		mInflater = LayoutInflater.from(context);
		mResources = context.getResources();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeItem homeItem = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_home, null);
		}
		TextView tv = ViewHolder.get(convertView, R.id.textView1);
		// Only the top slot gets a drawable; the nulls clear the left, right and bottom slots. The
		// intrinsic-bounds variant sizes the icon from the drawable itself.
		tv.setCompoundDrawablesWithIntrinsicBounds(
				null,
				mResources.getDrawable(homeItem.getResId()),
				null, null);
		tv.setText(homeItem.getNameTitle());

		return convertView;

	}

}
