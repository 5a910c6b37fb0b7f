/*
 * Lists SatisfyOrg items in item_satisfy rows, each with an org name and a RadioGroup whose
 * buttons carry numeric string tags. When the user picks a button, its tag is parsed to an int and
 * reported, with that row's item, to the listener set through setOnRadioListener. getView first
 * restores the item's stored letter value while the change listener is detached. It then attaches
 * a fresh listener bound to the current item.
 */
package org.hb.petition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.SatisfyOrg;
import org.hb.petition.util.ViewHolder;

public class SatisfyAdapter extends ArrayAdapter<SatisfyOrg> {

	private LayoutInflater mInflater;
	private OnRadioListener mOnRadioListener;
	public void setOnRadioListener(OnRadioListener onRadioListener) {
		this.mOnRadioListener = onRadioListener;
	}

	public SatisfyAdapter(Context context,List<SatisfyOrg> objects) {
		super(context, 0,objects);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final SatisfyOrg satisfyOrg = getItem(position);
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_satisfy, null);
		}
		TextView tv_org_name = ViewHolder.get(convertView, R.id.textView1);
		RadioGroup radioGroup = ViewHolder.get(convertView, R.id.radioGroup1);
		// A recycled row first shows this item's own choice, with no listener to report it.
		radioGroup.setOnCheckedChangeListener(null);
		View chosen = radioGroup.findViewWithTag(satisfyOrg.getLetterValue());
		if (chosen != null) {
			radioGroup.check(chosen.getId());
		} else {
			radioGroup.clearCheck();
		}
		// A new listener per bind captures this row's satisfyOrg, so a recycled row never reports
		// a choice against the item it showed before.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The field is read at click time, so a listener set after the rows were built
				// still receives choices; with none set, clicks are ignored.
				if(mOnRadioListener!=null){
					RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
					String tag = (String) radioButton.getTag();
					// Integer.parseInt throws NumberFormatException if a button's tag is not a
					// decimal string.
					int letterValue = Integer.parseInt(tag);
					mOnRadioListener.onRadio(satisfyOrg,letterValue);
				}
				
			}
		});
		tv_org_name.setText(satisfyOrg.getOrgName());
		
		return convertView;
	}
	
	public interface OnRadioListener{
		public void onRadio(SatisfyOrg satisfyOrg,int letterValue);
	}
	

}
