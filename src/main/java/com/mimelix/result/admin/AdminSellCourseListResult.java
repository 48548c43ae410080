package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TSellCourseImg;
import java.util.List;

/**
 * 销售课程(列表行及编辑页, imgs 为详情图片)
 */
public class AdminSellCourseListResult {
	private Integer id;
	private String name;
	private String eName;
	private String type;
	private String img;
	private Integer price;
	private Integer hour;
	private Integer presentHour;
	private String alipay;
	private String wechatpay;
	private String unionpay;
	private String apply;
	private String des;
	private List<TSellCourseImg> imgs;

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

	public List<TSellCourseImg> getImgs() {
		return imgs;
	}

	public void setImgs(List<TSellCourseImg> imgs) {
		this.imgs = imgs;
	}
}
