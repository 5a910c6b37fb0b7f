/*
 * Fills item_case rows from CaseEntity items: the title and the date are each inserted into a
 * formatted string resource (p_case_title, p_case_time) and shown in two TextViews. A recycled row
 * is reused, and both texts are overwritten on every bind.
 */
package org.hb.petition.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.CaseEntity;
import org.hb.petition.util.ViewHolder;

public class CaseAdapter extends ArrayAdapter<CaseEntity>{

	private LayoutInflater mInflater;
	private Resources mResources;
	/**
	 * Keeps the Resources so getView can fill the format strings without asking the context again
	 * for each row.
	 */
	public CaseAdapter(Context context,List<CaseEntity> cases) {
		super(context, 0,cases);
		mInflater = LayoutInflater.from(context);
		mResources = context.getResources();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CaseEntity caseEntity = getItem(position);
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_case, null);
		}
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_title.setText(mResources.getString(R.string.p_case_title, caseEntity.getTitle()));
		
		// The entity's time value goes to new Date(), which treats it as milliseconds since the
		// epoch. It is shown as a zero-padded year-month-day string in the device's default time
		// zone, and a new formatter is built for each row.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		tv_time.setText(mResources.getString(R.string.p_case_time, 
				format.format(new Date(caseEntity.getTime()))));
		
		return convertView;
	}

}
