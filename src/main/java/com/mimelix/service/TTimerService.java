/*
 * Declares one lookup that builds a CustomerTimerDto from a time zone string.
 */
package com.mimelix.service;

import com.mimelix.otherbean.CustomerTimerDto;

public interface TTimerService {


    /**
     * 根据timeZone 查询用户的时间
     * @return
     */
    CustomerTimerDto findCustomerTimerByTimeZone(String timeZone);
}
