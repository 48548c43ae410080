/*
 * Declares the teacher-side avatar fetch, which receives the servlet request, response and a form,
 * and returns nothing.
 */
package com.mimelix.service.teacher;

import com.mimelix.form.teacher.GetAvatarForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface TeaCommonService  {
    /**
     * 获取头像
     *
     * @param request
     * @param response
     * @param form
     */
    void getAvatar(HttpServletRequest request, HttpServletResponse response, GetAvatarForm form);

}
