/*
 * Declares an empty class with no fields and no methods.
 */
package com.mimelix.result.wechat;

public class SellCourseOrderListResult {
}
