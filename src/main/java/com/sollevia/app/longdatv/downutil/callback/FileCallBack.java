/*
 * Declares an empty generic abstract class with no members.
 */
package com.sollevia.app.longdatv.downutil.callback;

public abstract class FileCallBack<T> {
}
