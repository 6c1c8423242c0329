/*
 * Empty Serializable base type that declares no fields or methods.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import java.io.Serializable;

public class JumpParam implements Serializable {

}
