package com.android.app.rego.index.model.entity;

/**
 * @Description 首页订单状态数量统计
 */
public class MainOrderNum {

}
