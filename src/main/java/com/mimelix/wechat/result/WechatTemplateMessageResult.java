/*
 * Declares an empty result type with no fields or methods to hold data.
 */
package com.mimelix.wechat.result;

public class WechatTemplateMessageResult {

}
