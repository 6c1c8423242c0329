/*
 * Declares no members; every field and accessor comes from BaseInstallerTaskBean.
 */
package com.dalsaria.carpo.paulwalker.bean;

public class PlainInstallerTaskBean extends BaseInstallerTaskBean {
}
