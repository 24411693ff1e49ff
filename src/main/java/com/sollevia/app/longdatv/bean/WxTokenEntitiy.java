package com.sollevia.app.longdatv.bean;

/**
 * Reply of WeChat's sns/oauth2/access_token. Nothing reads its fields.
 */
public class WxTokenEntitiy {
}
