/*
 * Shows the detail page for one petition letter passed in through the launching intent. onCreate
 * reads a LetterInfo from the extras, looks up the on-screen text fields and builds a timeline of
 * handling events. It then renders that timeline as a tree and fills the applicant fields from the
 * embedded Letter. The call order matters: initUI must run before buildTreeOrg and updateView so
 * that the views exist, and createEvents must run before buildTreeOrg so that mEvents is filled.
 */
package org.hb.petition.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hb.petition.R;
import org.hb.petition.entity.CheckFileItem;
import org.hb.petition.entity.EventCheck;
import org.hb.petition.entity.EventRecheck;
import org.hb.petition.entity.Letter;
import org.hb.petition.entity.LetterInfo;
import org.hb.petition.entity.LetterProcess;
import org.hb.petition.entity.SqlTime;
import org.hb.petition.entity.XinfangEventItem;
import org.hb.petition.util.Utils;
import org.hb.petition.views.atv.holder.EventHeadHolder;
import org.hb.petition.views.atv.holder.EventHolder;
import org.hb.petition.views.atv.model.TreeNode;
import org.hb.petition.views.atv.view.AndroidTreeView;

public class SearchDetailActivity extends Activity {

	/**
	 * Maps a process's handle-action code to the method label shown in the tree. A code missing
	 * from this map yields null, so that event's label is null.
	 */
	private static Map<String, String> FSMAP = new HashMap<String, String>();
	private static Map<String, String> YJMAP = new HashMap<String, String>();

	static {
		FSMAP.put("100000", "登记");

		FSMAP.put("040000", "告知");
		FSMAP.put("040100", "受理告知");
		FSMAP.put("040207", "不予受理告知");
		FSMAP.put("040208", "不予受理告知");
		FSMAP.put("040209", "不予受理告知");
		FSMAP.put("040210", "不予受理告知");
		FSMAP.put("040304", "不予受理告知");

		FSMAP.put("010000", "转送");
		FSMAP.put("020000", "交办");
		FSMAP.put("030000", "督办");
		FSMAP.put("040201", "不予受理告知");
		FSMAP.put("040202", "不予受理告知");
		FSMAP.put("040203", "不予受理告知");
		FSMAP.put("040204", "不予受理告知");
		FSMAP.put("040205", "不予受理告知");
		FSMAP.put("040206", "不予受理告知");
		FSMAP.put("040301", "不予受理告知");
		FSMAP.put("040302", "不予受理告知");
		FSMAP.put("040303", "不予受理告知");
		FSMAP.put("050000", "自办");
		FSMAP.put("060000", "存");
		FSMAP.put("070000", "直接回复");

		YJMAP.put("010000", "转办");
		YJMAP.put("020000", "交办");
		YJMAP.put("030000", "督办");
		YJMAP.put("600001", "电话督办");
		YJMAP.put("600002", "实地督办");
		YJMAP.put("600003", "会商督办");
		YJMAP.put("600004", "专员督办");
		YJMAP.put("600005", "发文督办");
		YJMAP.put("040000", "告知");
		YJMAP.put("040100", "受理告知");
		YJMAP.put("040201", "不予受理");
		YJMAP.put("040202", "不予受理");
		YJMAP.put("040203", "不予受理");
		YJMAP.put("040204", "不予受理");
		YJMAP.put("040205", "不予受理");
		YJMAP.put("040206", "不予受理");
		YJMAP.put("040207", "不予受理");
		YJMAP.put("040208", "不予受理");
		YJMAP.put("040209", "不予受理");
		YJMAP.put("040210", "不予受理");
		YJMAP.put("040301", "不再受理");
		YJMAP.put("040302", "不再受理");
		YJMAP.put("040303", "不再受理");
		YJMAP.put("040304", "不再受理");
		YJMAP.put("050000", "自办");
		YJMAP.put("060000", "存");
		YJMAP.put("070000", "直接回复");
		YJMAP.put("100000", "登记");
		YJMAP.put("200000", "退回");
		YJMAP.put("340101", "程序性受理告知");
		YJMAP.put("420100", "报告");
		YJMAP.put("420200", "审批");
		YJMAP.put("420300", "退回");
		YJMAP.put("420400", "退回");
		YJMAP.put("900001", "退回办理");
		YJMAP.put("800001", "退回成功");
		YJMAP.put("800002", "退回失败");
		YJMAP.put("800003", "委托办理");
		YJMAP.put("090000", "延期");
		YJMAP.put("090001", "延期成功");
		YJMAP.put("090002", "延期失败");
	}

	/**
	 * Applicant fields, bound in initUI and filled by updateView.
	 */
	private TextView mTvPlname;
	private TextView mTvplidcard;
	private TextView mTvPlphone;
	private TextView mTvPlopen;
	private TextView mTvPlcode;
	private TextView mTvPladdr;
	private TextView mTvPlcontent;
	private Letter mLetter;
	private LetterInfo mLetterInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letter_detail);

		Intent intent = getIntent();

		// Precondition: the intent must carry a Parcelable LetterInfo under "letterinfo", because
		// the next line dereferences it without a check.
		mLetterInfo = intent.getExtras().getParcelable(
				"letterinfo");

		mLetter = mLetterInfo.getLetterInfo();

		initUI();

		createEvents();

		buildTreeOrg();

		updateView();
	}

	// 树形结构

	private List<XinfangEventItem> mEvents; // 信访事项列表
	/**
	 * Parent view that receives the tree; it is found in initUI.
	 */
	private ViewGroup containerView;
	private AndroidTreeView tView;

	private void buildTreeOrg() {
		TreeNode root = TreeNode.root();
		List<TreeNode> c_nodes = new ArrayList<TreeNode>();
		// Builds one top-level, non-selectable header node per event, showing the unit and method.
		// Each header has a single child that carries the full item. Tree order follows mEvents:
		// process records first, then the check event, then the recheck event.
		for (int i = 0; i < mEvents.size(); i++) {
			XinfangEventItem item = mEvents.get(i);
			TreeNode xinFangNode = new TreeNode(new EventHeadHolder.TreeItem(
					item.getBldw(), item.getBlfs()))
					.setViewHolder(new EventHeadHolder(this));

			xinFangNode.setSelectable(false);

			TreeNode processorNode = new TreeNode(item)
					.setViewHolder(new EventHolder(this));
			xinFangNode.addChildren(processorNode);
			c_nodes.add(xinFangNode);
		}
		root.addChildren(c_nodes);
		tView = new AndroidTreeView(this, root);
		tView.setDefaultAnimation(true);
		// containerView must already be set by initUI, or this line throws.
		containerView.addView(tView.getView());
	}

	private void createEvents() {
		// Rebuilt from scratch on each call; a null LetterInfo leaves the list empty, giving an
		// empty tree.
		mEvents = new LinkedList<XinfangEventItem>();
		if (mLetterInfo != null) {
			List<LetterProcess> processs = mLetterInfo.getLetterProcess();
			// A missing process list is treated as empty, so only the check and recheck events can
			// appear.
			if (processs == null)
				processs = new ArrayList<LetterProcess>();
			for (LetterProcess process : processs) {

				String time = process.getHandleTime();
				String bldw = process.getHandleGroupName();
				String blfs = FSMAP.get(process.getHandleAction());
				String clyj = process.getHandleResult();
				// The comparisons put the constant first, so they are null-safe for unmapped
				// codes. Only these exact labels replace the handle result. For example, code
				// "100000" maps to "登记" and the result becomes that label, "040000" and "040100"
				// get fixed notice texts, and a code such as "040207" keeps its own result because
				// its label is not an exact match.
				if ("登记".equals(blfs)) {
					clyj = blfs;
				}

				if ("告知".equals(blfs)) {
					clyj = "出具程序性受理告知书";
				}

				if ("受理告知".equals(blfs)) {
					clyj = "出具实体性受理告知书";
				}
				String xgwsmc = process.getFileName();
				XinfangEventItem xfEventItem = new XinfangEventItem(time, bldw,
						blfs, clyj, xgwsmc);
				mEvents.add(xfEventItem);
			}
			EventCheck eventCheck = mLetterInfo.getEventCheck();
			if (eventCheck != null) {// 信访核查事件
				SqlTime processTime = eventCheck.getProcessTime();
				// The process time is converted and formatted as a date only. A null formatting
				// result falls back to an empty string so the item never holds null.
				Date tmp = Utils.sqltime2date(processTime);
				String time = Utils.format(tmp, "yyyy-MM-dd");
				if (time == null) {
					time = "";
				}
				String bldw = eventCheck.getAcceptOrganName();

				StringBuilder sb = new StringBuilder();

				List<CheckFileItem> files = mLetterInfo.getCheckFileList();

				// Each file name is followed by CRLF, trailing one included. For example, files A
				// and B give "A\r\nB\r\n".
				if (files != null) {
					for (CheckFileItem item : files) {
						sb.append(item.getFileName()).append("\r\n");
					}
				}
				String xgwsmc = sb.toString();
				// The check event has a fixed method label and an empty result text.
				XinfangEventItem xfEventItem = new XinfangEventItem(time, bldw,
						"复查", "", xgwsmc);
				mEvents.add(xfEventItem);
			}
			EventRecheck recheck = mLetterInfo.getEventRecheck();
			if (recheck != null) {// 复核事件
				SqlTime sqltime = recheck.getProcessTime();
				Date tmp = Utils.sqltime2date(sqltime);
				String time = Utils.format(tmp, "yyyy-MM-dd");
				if (time == null) {
					time = "";
				}
				String bldw = recheck.getAcceptOrganName();
				List<CheckFileItem> files = mLetterInfo.getRecheckFileList();
				StringBuilder sb = new StringBuilder();
				if (files != null) {
					for (CheckFileItem item : files) {
						sb.append(item.getFileName()).append("\r\n");
					}
					// 去掉末尾的换行
					if (sb.length() >= 2) {
						sb.delete(sb.length() - 2, sb.length());
					}

				}
				String xgwsmc = sb.toString();
				// The recheck event also has a fixed label and an empty result, and it is appended
				// last.
				XinfangEventItem xfEventItem = new XinfangEventItem(time, bldw,
						"复核", "", xgwsmc);
				mEvents.add(xfEventItem);
			}
		}
	}

	/**
	 * Each id must exist in activity_letter_detail, or the later setText and addView calls fail.
	 */
	private void initUI() {
		mTvPlname = (TextView) findViewById(R.id.tv_name);
		mTvplidcard = (TextView) findViewById(R.id.tv_idcard);
		mTvPlphone = (TextView) findViewById(R.id.tv_phone);
		mTvPlopen = (TextView) findViewById(R.id.tv_open);
		mTvPlcode = (TextView) findViewById(R.id.tv_no);
		mTvPladdr = (TextView) findViewById(R.id.tv_addr);
		mTvPlcontent = (TextView) findViewById(R.id.tv_content);
		containerView = (ViewGroup) findViewById(R.id.container);
	}

	private void updateView() {

		String tmp;
		// With no Letter, every field keeps its layout default.
		if (mLetter != null) {
			// 申诉人
			if (mLetter.getFullName() == null) {
				tmp = "";
			} else
				tmp = mLetter.getFullName();
			mTvPlname.setText(tmp);

			// 身份证号
			if (mLetter.getCardNumber() == null) {
				tmp = "";
			} else
				tmp = mLetter.getCardNumber();
			mTvplidcard.setText(tmp);

			// 联系方式
			if (mLetter.getMobilephone() == null) {
				tmp = "";
			} else
				tmp = mLetter.getMobilephone();

			mTvPlphone.setText(tmp);

			// getIsOpent is used directly as an index into the "open" string array, so it must lie
			// within that array's bounds.
			tmp = getResources().getStringArray(R.array.open)[mLetter
					.getIsOpent()];
			mTvPlopen.setText(tmp);

			// 查询码
			if (mLetter.getQueryCode() == null) {
				tmp = "";
			} else
				tmp = mLetter.getQueryCode();
			mTvPlcode.setText(tmp);

			// 地址
			if (mLetter.getProblemAddress() == null) {
				tmp = "";
			} else
				tmp = mLetter.getProblemAddress();
			mTvPladdr.setText(tmp);

			// 内容
			tmp = mLetter.getLetterContent() == null ? "" : mLetter
					.getLetterContent();

			mTvPlcontent.setText(tmp);
		}
	}

}
