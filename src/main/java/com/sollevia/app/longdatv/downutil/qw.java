/*
 * Declares an empty public class with no fields or methods.
 */
package com.sollevia.app.longdatv.downutil;

public class qw {
}
