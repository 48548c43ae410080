package com.mimelix.result.student;

import java.util.List;

/**
 * 售卖课程详情
 */
public class SellCourseDetailResult {

	/** 售卖课程id */
	private Integer id;
	/** 名称 */
	private String name;
	/** 英文名 */
	private String eName;
	/** 类型 */
	private String type;
	/** 图片 */
	private String img;
	/** 价格 */
	private Integer price;
	/** 课时 */
	private Integer hour;
	/** 赠送课时 */
	private Integer presentHour;
	/** 支付宝收款码 */
	private String alipay;
	/** 微信收款码 */
	private String wechatpay;
	/** 银联收款信息 */
	private String unionpay;
	/** 适用人群 */
	private String apply;
	/** 介绍 */
	private String des;
	/** 详情图片 */
	private List<String> imgList;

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

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
}
