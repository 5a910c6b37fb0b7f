/*
 * Binds a list of AreaEntity items to rows of the item_area layout, showing only each area's name
 * in textView1. getView inflates a row only when no recycled view is offered and otherwise reuses
 * it. The text is reset on every bind, so a reused row never keeps an earlier area's name.
 */
package org.hb.petition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.AreaEntity;
import org.hb.petition.util.ViewHolder;

public class AreaAdapter extends ArrayAdapter<AreaEntity>{

	private LayoutInflater mInflater;
	public AreaAdapter(Context context,List<AreaEntity> objects) {
		super(context, 0,objects);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AreaEntity areaEntity = getItem(position);
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_area, null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.textView1);
		tv_name.setText(areaEntity.getName());
		
		return convertView;
	}

}
