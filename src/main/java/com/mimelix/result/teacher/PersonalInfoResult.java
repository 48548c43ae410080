/*
 * Gathers a teacher's personal page: the teacher entity plus lists of countries and time zones.
 */
package com.mimelix.result.teacher;

import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.otherbean.NationDto;
import java.util.List;

/**
 * 老师个人中心
 */
public class PersonalInfoResult {
	private List<NationDto> countryList;
	private List<String> timezoneList;
	private TTeacher tTeacher;

	public List<NationDto> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<NationDto> countryList) {
		this.countryList = countryList;
	}

	public List<String> getTimezoneList() {
		return timezoneList;
	}

	public void setTimezoneList(List<String> timezoneList) {
		this.timezoneList = timezoneList;
	}

	/**
	 * For the field tTeacher the accessors are gettTeacher and settTeacher, which fixes the bean
	 * property name.
	 */
	public TTeacher gettTeacher() {
		return tTeacher;
	}

	public void settTeacher(TTeacher tTeacher) {
		this.tTeacher = tTeacher;
	}
}
