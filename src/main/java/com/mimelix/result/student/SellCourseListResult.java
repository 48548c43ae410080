/*
 * Holds the sell-course list page: a list of banners, each with a name, image and link, and a list
 * of course summaries. Both element types are non-static inner classes, so each Banner or
 * SellCourse needs an existing SellCourseListResult instance to be created.
 */
package com.mimelix.result.student;

import java.util.List;

/**
 * 售卖课程列表页: 轮播图与课程
 */
public class SellCourseListResult {

	/** 轮播图 */
	private List<Banner> bannerList;
	/** 售卖课程 */
	private List<SellCourse> sellCourseList;

	public List<Banner> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<Banner> bannerList) {
		this.bannerList = bannerList;
	}

	public List<SellCourse> getSellCourseList() {
		return sellCourseList;
	}

	public void setSellCourseList(List<SellCourse> sellCourseList) {
		this.sellCourseList = sellCourseList;
	}

	public class Banner {

		/** 名称 */
		private String name;
		/** 图片 */
		private String img;
		/** 链接 */
		private String url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public class SellCourse {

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
		/** 适用人群 */
		private String apply;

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

		/**
		 * For the field eName the accessors are geteName and seteName, which sets the bean
		 * property name used by any mapping; renaming them changes it.
		 */
		public String geteName() {
			return eName;
		}

		public void seteName(String eName) {
			this.eName = eName;
		}

		/**
		 * type is a String here, unlike the Integer type codes of the other result rows.
		 */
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

		/**
		 * Price is a whole Integer with no unit stated here.
		 */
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

		/**
		 * Gift hours are separate from hour, so a total counts both; for example, 20 plus 4 gives
		 * 24.
		 */
		public Integer getPresentHour() {
			return presentHour;
		}

		public void setPresentHour(Integer presentHour) {
			this.presentHour = presentHour;
		}

		public String getApply() {
			return apply;
		}

		public void setApply(String apply) {
			this.apply = apply;
		}
	}
}
