package com.mimelix.constant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Named settings looked up by key (e.g. "photopath").
 */
@Component
public class ConstantBean {

	@Autowired
	private Environment environment;

	/**
	 * Returns null when the key is not set; no default is applied here.
	 */
	public String get(String key) {
		return environment.getProperty(key);
	}
}
