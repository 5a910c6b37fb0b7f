/*
 * Title bar built from XML attributes: the constructor inflates com_title into this layout, reads
 * the ComTitle attributes and wires the back button; setOnRightListener lets the host handle the
 * right button.
 */
package org.hb.petition.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.hb.petition.R;

/**
 * 通用标题栏（布局 com_title）：返回键关闭当前页面，右侧按钮由 ComTitle 属性控制
 */
public class ComTitleView extends LinearLayout {
	private Button btn_right;

	public ComTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.com_title, this, true);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		TextView tv_com_title = (TextView) findViewById(R.id.tv_com_title);
		btn_right = (Button) findViewById(R.id.btn_right);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComTitle);
		tv_com_title.setText(a.getString(R.styleable.ComTitle_title_name));
		// By default the back button is shown and the right button hidden, so a right listener
		// only matters when right_visable is true.
		btn_back.setVisibility(a.getBoolean(R.styleable.ComTitle_left_visable, true) ? VISIBLE : GONE);
		btn_right.setVisibility(a.getBoolean(R.styleable.ComTitle_right_visable, false) ? VISIBLE : GONE);
		btn_right.setText(a.getString(R.styleable.ComTitle_right_title_name));
		// The TypedArray is recycled once all values have been read.
		a.recycle();

		// The view's context must be an Activity; otherwise the back click fails with a
		// ClassCastException.
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});
	}

	public void setOnRightListener(OnClickListener listener) {
		btn_right.setOnClickListener(listener);
	}
}
