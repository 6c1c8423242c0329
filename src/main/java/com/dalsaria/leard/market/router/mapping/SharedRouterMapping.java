/*
 * Declares a final subclass of BaseSharedRouterMapping whose only member is a private constructor,
 * so no other class can create an instance.
 */
package com.dalsaria.leard.market.router.mapping;

import com.dalsaria.colorado.base.router.BaseSharedRouterMapping;

public final class SharedRouterMapping extends BaseSharedRouterMapping {

    private SharedRouterMapping() {}
}
