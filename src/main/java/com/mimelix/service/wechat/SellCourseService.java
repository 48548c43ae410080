package com.mimelix.service.wechat;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.result.wechat.SellCourseDetailResult;
import com.mimelix.result.wechat.SellCourseListResult;
import com.mimelix.result.wechat.SellCourseOrderListResult;

/**
 * Sell course listing, ordering, payment and renewal. createSellCourseOrder returns the order id,
 * which paySuccess takes back together with the course id.
 */
public interface SellCourseService {
    /**
     * 路演课
     * @return
     */
    public SellCourseListResult sellCourseList();

    /**
     * 加载售卖课程详情
     * @param id
     * @return
     */
    public SellCourseDetailResult sellCourseDetail(Integer id);

    /**
     * 生成售卖课订单
     * @param courseId
     * @param student
     * @return
     */
    public Integer createSellCourseOrder(Integer courseId, TStudent student);

    /**
     * 支付成功
     * @param courseId
     * @param orderId
     * @param student
     * @return
     */
    public String paySuccess(Integer courseId, Integer orderId, TStudent student);

    /**
     * 售卖课订单列表
     * @param id
     * @param student
     * @return
     */
    public SellCourseOrderListResult orderList(Integer id, TStudent student);

    /**
     * 续费
     * @param courseId
     * @param student
     * @return
     */
    public String renewCourse(Integer courseId, TStudent student);
}
