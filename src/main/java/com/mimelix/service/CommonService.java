package com.mimelix.service;

import com.mimelix.exception.BusinessException;
import com.mimelix.mysql.domain.TRegion;
import com.mimelix.otherbean.NationDto;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

public interface CommonService {

    /*
     * 获取有效国籍列表
     */
    List<NationDto> getNations();

    /**
     * Returns zone strings; their format is set by the implementation.
     */
    List<String> getZones();

    /**
     * 发送验证码到指定手机
     *
     * @param mobile
     * @return
     * @throws IOException
     * @throws BusinessException
     * @throws ParseException
     */
    HashMap<String, String> sendcode(String mobile) throws IOException, BusinessException, ParseException;

    /**
     * 验证手机验证码 是否正确
     *
     * @param mobile
     * @param code
     * @return
     */
    Boolean checkCode(String mobile, String code);

    /**
     * 验证图片验证码是否正确
     *
     * @param session
     * @param rand
     * @return
     */
    Boolean checkRand(HttpSession session, String rand);

    /**
     * Returns Object, so callers must know the concrete shape the implementation builds.
     */
    Object getRegions(Integer nationId);

    List<TRegion> getRegionList();

    List<TRegion> getCitys(Integer provinceId);

    TRegion findCityById(Integer cityId);

}
