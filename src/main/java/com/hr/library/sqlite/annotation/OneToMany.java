/*
 * Runtime annotation on a field or method declaring a one-to-many link, holding a mappedBy name
 * and a target entity class for reflection.
 */
package com.hr.library.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface OneToMany {

	String mappedBy() default "";

	/**
	 * 实体的引用类名.class
	 */
	Class targetEntity() default void.class;

}
