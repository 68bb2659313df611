/*
 * Empty Serializable base type that the nested response data beans extend.
 */
package com.calnelor.cloudgame.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
