/*
 * Wraps a list of Mainkind entries in one data object.
 */
package com.calnelor.limore.bean

data  class MainKinds(val kinds: List<Mainkind>) {




}
