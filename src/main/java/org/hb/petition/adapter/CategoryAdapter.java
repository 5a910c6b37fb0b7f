/*
 * Shows a list of Category items as item_category rows holding just the category name in
 * textView1. Rows handed back by the list for recycling are reused instead of inflated again.
 * Their text is reset on each bind, so no previous category's name remains.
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
import org.hb.petition.entity.Category;
import org.hb.petition.util.ViewHolder;

public class CategoryAdapter extends ArrayAdapter<Category> {

	private LayoutInflater mInflater;

	public CategoryAdapter(Context context, List<Category> cates) {
		super(context, 0, cates);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Category category = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_category, null);
		}
		TextView tv = ViewHolder.get(convertView, R.id.textView1);
		tv.setText(category.getName());

		return convertView;

	}

}
