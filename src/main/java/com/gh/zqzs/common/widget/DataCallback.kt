/*
 * Receives a list of FilterItem entries together with a parameter map through onData.
 */
package com.gh.zqzs.common.widget

import java.util.HashMap

interface DataCallback {
    fun onData(data: List<FilterItem>, params: HashMap<String, Any>)
}
