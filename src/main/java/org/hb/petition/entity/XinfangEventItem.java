/*
 * Plain holder of five strings for one handling record, with a constructor that takes them in the
 * order time, bldw, blfs, clyj, xgwsmc; unlike the other entities here, it is neither Serializable
 * nor Parcelable.
 */
package org.hb.petition.entity;

public class XinfangEventItem {
	private String time;			//办理时间
	private String bldw;		//办理单位
	private String blfs;		//办理答复意见
	private String clyj;		//处理意见
	private String xgwsmc;	//相关文书名称
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getBldw() {
		return bldw;
	}
	public void setBldw(String bldw) {
		this.bldw = bldw;
	}
	public String getBlfs() {
		return blfs;
	}
	public void setBlfs(String blfs) {
		this.blfs = blfs;
	}
	public String getClyj() {
		return clyj;
	}
	public void setClyj(String clyj) {
		this.clyj = clyj;
	}
	public String getXgwsmc() {
		return xgwsmc;
	}
	public void setXgwsmc(String xgwsmc) {
		this.xgwsmc = xgwsmc;
	}
	/**
	 * As the only constructor, it removes the default one, so callers must pass all five values,
	 * though any of them may be null.
	 */
	public XinfangEventItem(String time, String bldw, String blfs, String clyj,
			String xgwsmc) {
		super();
		this.time = time;
		this.bldw = bldw;
		this.blfs = blfs;
		this.clyj = clyj;
		this.xgwsmc = xgwsmc;
	}
	
	
}
