/*
 * Holds one nullable order id for an admin request; its getter and setter pass the value through
 * unchanged.
 */
package com.mimelix.service.form;

public class AdminCoursePackageAddForm {
    private Integer sell_course_order_id;

    
    public Integer getSell_course_order_id() {
        return sell_course_order_id;
    }

    public void setSell_course_order_id(Integer sell_course_order_id) {
        this.sell_course_order_id = sell_course_order_id;
    }
}
