/*
 * Runtime annotation on a class, read by reflection, setting the name of the table that stores it.
 */
package com.hr.library.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

	/**
	 * 表名，默认类名
	 */
	String name() default "";

}
