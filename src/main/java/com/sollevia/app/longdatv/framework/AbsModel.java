/*
 * An empty abstract base that model classes can extend to implement BaseMoel.
 */
package com.sollevia.app.longdatv.framework;

public abstract class AbsModel implements BaseMoel {

}
