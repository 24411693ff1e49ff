/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class RxBusDeleteResluts {
}
