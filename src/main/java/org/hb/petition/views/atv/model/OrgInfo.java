/*
 * Holds one organization's contact details (a title, office and communication addresses, postal
 * code, welcome_address and telephone), each a String set by the constructor and changeable
 * through its setter. OrgInfoViewHolder reads every field except title to fill its layout.
 */
package org.hb.petition.views.atv.model;

public class OrgInfo {

	/**
	 * Not displayed by OrgInfoViewHolder, and only the getter and setter here read or write it.
	 */
	private String title;
	private String address;// 办公地址
	private String communication_address;// 通信地址
	private String postalcode;// 邮编
	private String welcome_address;
	private String tel;//电话

	/**
	 * Stores the arguments as given, in parameter order, with no null or format checks.
	 */
	public OrgInfo(String title, String address, String communication_address,
			String postalcode, String welcome_address, String tel) {
		super();
		this.title = title;
		this.address = address;
		this.communication_address = communication_address;
		this.postalcode = postalcode;
		this.welcome_address = welcome_address;
		this.tel = tel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCommunication_address() {
		return communication_address;
	}

	public void setCommunication_address(String communication_address) {
		this.communication_address = communication_address;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getWelcome_address() {
		return welcome_address;
	}

	public void setWelcome_address(String welcome_address) {
		this.welcome_address = welcome_address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

		
}
