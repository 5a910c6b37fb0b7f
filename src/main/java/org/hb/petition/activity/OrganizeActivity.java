/*
 * Shows a fixed, expandable tree of petition offices built from a static list of OrgInfo records
 * that is filled once when the class loads. buildTreeOrg turns each record into a header node
 * carrying only its title, with a single child node that carries the whole record. It hangs all
 * the headers under one root, wraps the root in an AndroidTreeView and adds that view to the
 * layout container. onCreate must call initView before buildTreeOrg, because buildTreeOrg adds the
 * tree to containerView, which is null until initView looks it up.
 */
package org.hb.petition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.hb.petition.R;
import org.hb.petition.entity.OrgEntity;
import org.hb.petition.manager.AbstractWebLoadManager;
import org.hb.petition.manager.OrgManager;
import org.hb.petition.util.UIHelper;
import org.hb.petition.views.atv.holder.IconTreeItemHolder;
import org.hb.petition.views.atv.holder.OrgInfoViewHolder;
import org.hb.petition.views.atv.holder.ProfileHolder;
import org.hb.petition.views.atv.holder.SelectableHeaderHolder;
import org.hb.petition.views.atv.holder.SelectableItemHolder;
import org.hb.petition.views.atv.model.OrgInfo;
import org.hb.petition.views.atv.model.TreeNode;
import org.hb.petition.views.atv.view.AndroidTreeView;

public class OrganizeActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance and filled only once by the static block below.
	 * The tree reads it by index in insertion order, so the order of the add calls is the order of
	 * the rows on screen.
	 */
	private static List<OrgInfo> infos = new LinkedList<OrgInfo>();

	static {
		// OrgInfo takes six strings in a fixed argument order. The tree reads only the title (via
		// getTitle) for the header, and hands the whole object to the detail child's holder.
		infos.add(new OrgInfo("湖北省信访局",
				"湖北省武汉市武昌区惠明路17号", "湖北省武汉市武昌区惠明路17号",
				"430071", "湖北省群众来访接待中心", "027－87232230"));
		infos.add(new OrgInfo("武汉市信访局", "武汉市解放公园路42号",
				"武汉市解放公园路42号", "430000", "沿江大道191号",
				"027－82402084"));
		infos.add(new OrgInfo("黄石市信访局", "黄石市桂林北路",
				"黄石市桂林北路", "435003", "黄石市群众来访接待中心",
				" 0714－6359254"));
		infos.add(new OrgInfo("襄樊市信访局", "襄樊市襄城区檀溪路219号",
				"襄樊市襄城区檀溪路219号", "441021", "襄樊市襄城区檀溪路219号",
				"0710－3575965"));
		infos.add(new OrgInfo("荆州市信访局", "荆州市政府内",
				"荆州市沙市区江津西路262号", "434000", "荆州市政府大院内",
				"0716－8271226"));
		infos.add(new OrgInfo("宜昌市信访局", "宜昌市红星路15号",
				"宜昌市红星路15号", "441021", "宜昌市红星路15号", "0717-6256784"));
		infos.add(new OrgInfo("十堰市信访局", "十堰市六堰山市府路25号",
				"十堰市六堰山市府路25号", "442000", "十堰市六堰山市府路25号",
				"0719-8665"));
		infos.add(new OrgInfo("孝感市信访局", "孝感市文化路中路付冲街7号",
				"孝感市文化路中路付冲街7号", "432100", "孝感市文化路中路付冲街7号",
				"0712-2328802"));
		infos.add(new OrgInfo("荆门市信访局", "荆门市象山大道72",
				"荆门市信访局", "448000", "荆门市信访局群众来访接待中心",
				"0724－2372293"));
		infos.add(new OrgInfo("鄂州市信访局", "鄂州市滨湖大厦",
				"鄂州市办公大楼市信访局", "436000", "鄂州市办公大楼市信访局",
				"0711－3830424"));
		infos.add(new OrgInfo("黄冈市信访局", "黄冈市黄州区七一路10号",
				"黄冈市黄州区七一路10号", "438000", "黄冈市黄州区七一路接待中心",
				"0713－8667780"));
		infos.add(new OrgInfo("咸宁市信访局", "咸宁大道市政府大楼",
				"咸宁大道市政府大楼", "437100", "咸宁大道市政府大楼",
				"0715-8126309"));
		infos.add(new OrgInfo("随州市信访局", "随州市委办公大院",
				"随州市沿河大道180号", "441300", "市信访办公大楼",
				"0722－3062161"));
		infos.add(new OrgInfo("恩施土家族苗族自治州信访局",
				"恩施市东风大道593号", "恩施市东风大道593号", "445000", "恩施州信访局",
				"0718－8221776"));
		infos.add(new OrgInfo("仙桃市信访局", "仙桃市仙桃大道特1号",
				"仙桃市仙桃大道特1号", "433000", "仙桃市信访局",
				"0728－3491055"));
		infos.add(new OrgInfo("潜江市信访局", "潜江市章华南路18号",
				"潜江市章华南路18号", "433100", "潜江市群众来访接待中心",
				"0728－6496338"));
		infos.add(new OrgInfo("天门市信访局", "天门市委大院门东侧",
				"天门市信访局", "431700", "天门市信访局", "0728－5224415"));
		infos.add(new OrgInfo("神农架林区信访局",
				"神农架林区信访局（政府大院旁）", "神农架林区信访局（政府大院旁）", "442400",
				"神农架林区信访局接访科", "0719－3337451"));
	}

	/**
	 * Set in initView from the inflated layout; buildTreeOrg appends the tree's view to it.
	 */
	private ViewGroup containerView;
	/**
	 * Reassigned on each build; it owns the view that renders the current root.
	 */
	private AndroidTreeView tView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initView, or findViewById finds no container.
		setContentView(R.layout.activity_organize);
		initView();
		// Runs after initView so containerView is already set when the tree view is added.
		buildTreeOrg();
	}

	/**
	 * Builds a two-level tree. With the 18 records above, the root gets 18 header nodes and each
	 * header gets exactly one child. Headers show an IconTreeItem holding only the title, drawn by
	 * ProfileHolder. Children hold the full OrgInfo, drawn by OrgInfoViewHolder.
	 */
	private void buildTreeOrg() {
		TreeNode root = TreeNode.root();
		List<TreeNode> c_nodes = new ArrayList<TreeNode>();
		for (int i = 0; i < infos.size(); i++) {
			OrgInfo orginfo = infos.get(i);
			TreeNode s1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(orginfo.getTitle()))
					.setViewHolder(new ProfileHolder(this));
			// Header nodes opt out of selection; only the setting on the header is changed here.
			s1.setSelectable(false);
			TreeNode child = new TreeNode(orginfo)
					.setViewHolder(new OrgInfoViewHolder(this));
			// Exactly one child per header, so expanding a header reveals that one office's
			// details.
			s1.addChildren(child);
			c_nodes.add(s1);
		}
		// All headers are attached before the AndroidTreeView is created from the root, so the
		// view starts with the complete tree.
		root.addChildren(c_nodes);
		tView = new AndroidTreeView(this, root);
		// Turns on the library's default animation for expanding and collapsing nodes.
		tView.setDefaultAnimation(true);
		// addView appends, so each call of buildTreeOrg adds one more tree view to the container.
		containerView.addView(tView.getView());
	}

	/**
	 * Only binds the container, relying on setContentView having inflated activity_organize first.
	 */
	private void initView() {
		containerView = (ViewGroup) findViewById(R.id.container);
	}

	private void loadOrg() {
		OrgManager manager = new OrgManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<OrgEntity>() {

			@Override
			public void OnStart() {
				UIHelper.showDialog(OrganizeActivity.this);
			}

			@Override
			public void OnError(String error) {
				if (!TextUtils.isEmpty(error)) {
					UIHelper.dismissDialog();
					UIHelper.showToast(getBaseContext(), error);
				}
			}

			@Override
			public void OnSucceed() {
			}

			@Override
			public void OnEnd(OrgEntity result) {
				UIHelper.dismissDialog();
				if (result != null) {
					buildOrg(result);
				}
			}
		});
		manager.loadOrg();
	}

	private void buildOrg(OrgEntity result) {
		TreeNode root = TreeNode.root();
		List<OrgEntity> orgEntities = result.getChildren();
		List<TreeNode> c_nodes = new ArrayList<TreeNode>();
		for (int i = 0; i < orgEntities.size(); i++) {
			OrgEntity orgEntity = orgEntities.get(i);
			TreeNode s1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(orgEntity.getText()))
					.setViewHolder(new ProfileHolder(this));
			s1.setSelectable(false);
			List<OrgEntity> areas = orgEntity.getChildren();
			if (areas != null) {
				List<TreeNode> a_nodes = new ArrayList<TreeNode>();
				for (int j = 0; j < areas.size(); j++) {
					OrgEntity aEntity = areas.get(j);
					TreeNode folder1 = new TreeNode(
							new IconTreeItemHolder.IconTreeItem(aEntity.getText()))
							.setViewHolder(new SelectableHeaderHolder(this));
					List<OrgEntity> oEntities = aEntity.getChildren();
					if (oEntities != null) {
						List<TreeNode> nodes = new ArrayList<TreeNode>();
						for (int k = 0; k < oEntities.size(); k++) {
							OrgEntity oEntity = oEntities.get(k);
							TreeNode file1 = new TreeNode(oEntity.getText())
									.setViewHolder(new SelectableItemHolder(
											this));
							nodes.add(file1);
						}
						folder1.addChildren(nodes);
					}
					a_nodes.add(folder1);
				}
				s1.addChildren(a_nodes);
			}

			c_nodes.add(s1);
		}
		root.addChildren(c_nodes);

		tView = new AndroidTreeView(this, root);
		tView.setDefaultAnimation(true);
		containerView.addView(tView.getView());
	}
}
