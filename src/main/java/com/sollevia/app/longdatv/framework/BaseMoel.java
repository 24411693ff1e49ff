/*
 * Empty marker interface implemented by AbsModel.
 */
package com.sollevia.app.longdatv.framework;

public interface BaseMoel {
}
