/*
 * Declares a final subclass of BaseDefaultRouterMapping that adds no members of its own.
 */
package com.dalsaria.leard.market.router.mapping;

public final class DefaultRouterMapping extends com.dalsaria.colorado.base.router.BaseDefaultRouterMapping {
}
