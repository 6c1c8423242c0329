/*
 * An empty interface: a type that implements it gains no methods and no behaviour.
 */
package app.ad.load;

public interface AdLoadMarker {
    // 接口不实现任何功能，仅作为标识
}
