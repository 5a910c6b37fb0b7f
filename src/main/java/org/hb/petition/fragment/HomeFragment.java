/*
 * Home screen that shows six icon-and-title tiles in a grid and opens a different activity for
 * each tile. The grid view is looked up in onViewCreated. Then onActivityCreated builds the tile
 * list, attaches the adapter and registers this fragment as the click listener; that order matters
 * because the adapter step uses gridView. A tapped tile's position picks the target activity, so
 * click positions must follow the tile order built in buildHomeItems.
 */
package org.hb.petition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.hb.petition.R;
import org.hb.petition.activity.CaseActivity;
import org.hb.petition.activity.EvaluateActivity;
import org.hb.petition.activity.GuideActivity;
import org.hb.petition.activity.LoginActivity;
import org.hb.petition.activity.OrganizeActivity;
import org.hb.petition.activity.SearchActivity;
import org.hb.petition.activity.WriteNewLetterActivity;
import org.hb.petition.adapter.HomeGridAdapter;
import org.hb.petition.entity.HomeItem;
import org.hb.petition.util.UIHelper;

/**
 * 首页Fragment
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private HomeGridAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new HomeGridAdapter(getActivity(), buildHomeItems());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Pairs the icon at index i with title i from the h_title string array. The array needs at
	 * least six entries or titles[i] throws, and any extra titles are ignored.
	 */
	private List<HomeItem> buildHomeItems() {
		Integer icons[] = new Integer[] { R.drawable.ic_h_guide,
				R.drawable.ic_h_letter, R.drawable.ic_h_search,
				R.drawable.ic_h_evaluate, R.drawable.ic_h_case,
				R.drawable.ic_h_organize };
		String titles[] = getResources().getStringArray(R.array.h_title);
		List<HomeItem> homeItems = new ArrayList<HomeItem>();
		for (int i = 0; i < icons.length; i++) {
			homeItems.add(new HomeItem(icons[i], titles[i]));
		}
		return homeItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridView) view.findViewById(R.id.gridView1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Positions 0 to 5 match the icon order in buildHomeItems; a position outside that range
		// leaves the intent with no class set.
		switch (position) {
		case 0:// 信访指南
			intent.setClass(getActivity(), GuideActivity.class);
			break;
		case 1://网上写信
			intent.setClass(getActivity(), WriteNewLetterActivity.class);
			break;
		case 2:// 信件查询
			intent.setClass(getActivity(), SearchActivity.class);
			break;
		case 3:// 信件评价
			intent.setClass(getActivity(), EvaluateActivity.class);
			break;
		case 4:// 典型案例
			intent.setClass(getActivity(), CaseActivity.class);
			break;
		case 5:// 机构查询
			intent.setClass(getActivity(), OrganizeActivity.class);
			break;
		}
		// Exceptions from startActivity are caught and dropped, so a tap that cannot launch shows
		// nothing.
		try {
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	private void toLogin() {
		UIHelper.showToast(getActivity(), R.string.p_need_login);
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}

}
