/*
 * Carries a single hasMore flag, with data-class equality and copy.
 */
package com.calnelor.limore.bean

data class ListDataCompleteBean (val hasMore: Boolean) {

}
