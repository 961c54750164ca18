package com.hr.library.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主建注解类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface Id {

	/**
	 * 主建名，默认字段名
	 */
	String name() default "";

	/**
	 * 是否自增，默认不自增
	 */
	boolean autoGenerate() default false;

}
