/*
 * Service interface that declares no methods.
 */
package com.mimelix.service;

public interface TCourseCountService {

}
