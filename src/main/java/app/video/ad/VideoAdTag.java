/*
 * An empty interface that declares no methods or constants.
 */
package app.video.ad;

public interface VideoAdTag {
}
