package com.hr.base.bean;

/**
 * 接口返回的分页信息
 */
public class Page {
}
