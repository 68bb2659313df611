/*
 * Holds one kind entry with id, title, endpoint and index_category; toString quotes only the
 * title.
 */
package com.calnelor.limore.bean

data  class Mainkind(val id: Int, val title: String,val endpoint :Int,val index_category : Int) {

    override fun toString(): String {
        return "Mainkind(id=$id, title='$title', endpoint=$endpoint, index_category=$index_category)"
    }
}
