/*
 * Empty base class; adds no state or behavior to subclasses.
 */
package ad.presenter;

public class AdPresenterBase {
}
