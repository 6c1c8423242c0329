package com.dalsaria.colorado.base.router;

/**
 * Base of the app's shared route mappings.
 */
public class BaseSharedRouterMapping {

    protected BaseSharedRouterMapping() {
    }
}
