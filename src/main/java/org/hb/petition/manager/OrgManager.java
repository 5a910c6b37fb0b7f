/*
 * Loads the whole region tree with a GET request that has no parameters, and converts it into
 * nested OrgEntity objects. paserJSON takes the first object of the reply array as the root.
 * buildCityChild, buildAreaChild and buildChild then each read one level of children arrays, so
 * four levels are built: the root, two middle levels and a leaf level whose own children are
 * ignored. Each node keeps only its id and text.
 */
package org.hb.petition.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.hb.petition.entity.OrgEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgManager extends AbstractWebLoadManager<OrgEntity> {

	/** 加载区划信息 */
	public void loadOrg() {
		String url = "http://petition.example:8001/trilink/app_RegisterUser_getOrgCode_n.action";
		// Null params means the request carries no query values.
		startLoad(url, null, Method.GET);
	}

	@Override
	protected OrgEntity paserJSON(String json) {
		OrgEntity orgEntity = null;
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray != null) {
				JSONObject jsonObject = jsonArray.optJSONObject(0);
				if (jsonObject != null) {
					orgEntity = new OrgEntity();
					orgEntity.setId(jsonObject.optString("id"));
					orgEntity.setText(jsonObject.optString("text"));
					orgEntity.setChildren(buildCityChild(jsonObject));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orgEntity;
	}

	/**
	 * The second level returns null rather than an empty list when a node has no children array,
	 * so any reader of getChildren must allow for null.
	 */
	private List<OrgEntity> buildCityChild(JSONObject jsonObject) {
		JSONArray jsonArray = jsonObject.optJSONArray("children");
		List<OrgEntity> orgEntities = null;
		if (jsonArray != null) {
			orgEntities = new ArrayList<OrgEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each entry in children must be an object, or a NullPointerException stops
				// parsing; JSONPaserTask catches it and OnEnd gets null.
				JSONObject jObject = jsonArray.optJSONObject(i);
				OrgEntity orgEntity = new OrgEntity();
				orgEntity.setId(jObject.optString("id"));
				orgEntity.setText(jObject.optString("text"));
				orgEntity.setChildren(buildAreaChild(jObject));
				orgEntities.add(orgEntity);
			}
		}
		return orgEntities;
	}

	/**
	 * The third level has the same shape as buildCityChild but recurses into buildChild.
	 */
	private List<OrgEntity> buildAreaChild(JSONObject jsonObject) {
		JSONArray jsonArray = jsonObject.optJSONArray("children");
		List<OrgEntity> orgEntities = null;
		if (jsonArray != null) {
			orgEntities = new ArrayList<OrgEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.optJSONObject(i);
				OrgEntity orgEntity = new OrgEntity();
				orgEntity.setId(jObject.optString("id"));
				orgEntity.setText(jObject.optString("text"));
				orgEntity.setChildren(buildChild(jObject));
				orgEntities.add(orgEntity);
			}
		}
		return orgEntities;
	}

	/**
	 * Leaf level: the children of these nodes are not read, so any deeper data is dropped.
	 */
	private List<OrgEntity> buildChild(JSONObject jsonObject) {
		JSONArray jsonArray = jsonObject.optJSONArray("children");
		List<OrgEntity> orgEntities = null;
		if (jsonArray != null) {
			orgEntities = new ArrayList<OrgEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.optJSONObject(i);
				OrgEntity orgEntity = new OrgEntity();
				orgEntity.setId(jObject.optString("id"));
				orgEntity.setText(jObject.optString("text"));
				orgEntities.add(orgEntity);
			}
		}
		return orgEntities;
	}

}
