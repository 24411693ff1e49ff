package com.sollevia.app.longdatv.bean;

/**
 * Reply of WeChat's sns/userinfo. Nothing reads its fields.
 */
public class WxUserInfoEntity {
}
