/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.sollevia.app.longdatv.bean;

public class BackToVipEntity {
}
