/*
 * Lists LetterList records in item_code rows showing title, id and input date. The list is held by
 * reference and swapped by setData; until then getCount reports 0, so the list view asks for no
 * rows. Each new row stores its three TextViews in a ViewHoldar tag, and recycled rows take them
 * back from the tag instead of searching the layout again.
 */
package org.hb.petition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.inquirycodeentity.LetterList;
import org.hb.petition.util.DataUtils;

/**
 * Rows stay empty until setData supplies a list.
 */
public class CodeAdapter extends BaseAdapter {
	List<LetterList> list;
	Context mContext;
	public CodeAdapter(Context context) {
		mContext=context;
	}
	/**
	 * Only replaces the reference and notifies no observers, so a list view already showing this
	 * adapter redraws only after notifyDataSetChanged is called.
	 */
	public void setData(List<LetterList> list) {
		this.list=list;
	}
	@Override
	public int getCount() {
		return  list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Requires setData to have been called with a list covering this position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoldar viewHoldar;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_code, null);
			viewHoldar=new ViewHoldar();
		
		viewHoldar.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		viewHoldar.tvNumber=(TextView) convertView.findViewById(R.id.tv_number);
		viewHoldar.tvTime=(TextView) convertView.findViewById(R.id.tv_time);
		convertView.setTag(viewHoldar);
		}else{
			viewHoldar=(ViewHoldar) convertView.getTag();
		}
		LetterList data = list.get(position);
		viewHoldar.tvTitle.setText(String.valueOf(data.getLetterTitle()));
		viewHoldar.tvNumber.setText(String.valueOf(data.getId()));
		// The input time's getTime() value is passed to DataUtils together with the year-month-day
		// pattern to build the date text.
		String time = DataUtils.getCurrentStrDateBySpecifiedFormatType("yyyy-MM-dd",data.getInputTime().getTime());
		viewHoldar.tvTime.setText(time);
		return convertView;
	}
	class ViewHoldar{
		TextView tvTitle;
		TextView tvNumber;
		TextView tvTime;
	}

}
