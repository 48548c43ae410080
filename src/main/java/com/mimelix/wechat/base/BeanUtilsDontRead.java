/*
 * A method annotation with no elements, retained at runtime so reflection can detect it on
 * methods.
 */
package com.mimelix.wechat.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BeanUtilsDontRead {

}
