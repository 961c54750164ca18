/*
 * Runtime annotation on a field, read by reflection, that sets the column name the field is stored
 * under.
 */
package com.hr.library.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

	/**
	 * 列名，默认字段名
	 */
	String name() default "";

}
