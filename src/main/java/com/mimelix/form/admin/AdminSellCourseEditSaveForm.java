package com.mimelix.form.admin;

/**
 * 销售课程新增/编辑: img 为主图, imgs 为详情图片(整体替换)
 */
public class AdminSellCourseEditSaveForm {
	private Integer id;
	private String name;
	private String eName;
	private String type;
	private String img;
	private String[] imgs;
	private Integer price;
	private Integer hour;
	private Integer presentHour;
	private String alipay;
	private String wechatpay;
	private String unionpay;
	private String apply;
	private String des;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String[] getImgs() {
		return imgs;
	}

	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer hour) {
		this.hour = hour;
	}

	public Integer getPresentHour() {
		return presentHour;
	}

	public void setPresentHour(Integer presentHour) {
		this.presentHour = presentHour;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getWechatpay() {
		return wechatpay;
	}

	public void setWechatpay(String wechatpay) {
		this.wechatpay = wechatpay;
	}

	public String getUnionpay() {
		return unionpay;
	}

	public void setUnionpay(String unionpay) {
		this.unionpay = unionpay;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
