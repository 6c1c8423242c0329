package adsdk.base;

/**
 * Has no members; types implement it only so they can be tagged.
 */
public interface Marker {
    // 此接口不实现任何具体功能, 只是单纯用于作为标识
}
