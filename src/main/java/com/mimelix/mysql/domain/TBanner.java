/*
 * Bean with an id, a name, an image string and a url string; none of the strings are checked for
 * format or emptiness.
 */
package com.mimelix.mysql.domain;

public class TBanner {
	private Integer id;

	private String name;

	private String img;

	private String url;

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
