/*
 * Holds gift and pay broadcast lists and filters pay items by type.
 */
package com.net.httpworker.entity

data class BroadcastDataList(
    val gift:List<BroadcastInfo>,
    val pay:List<BroadcastInfo>?

){

    /**
     * Scans only pay, not gift, keeping order; a null or empty pay gives an empty list.
     */
    fun getListByType(type:String):List<BroadcastInfo> {
        val list = mutableListOf<BroadcastInfo>()
        if(!pay.isNullOrEmpty()){
            pay.forEach {
                if(it.type == type){
                    list.add(it)
                }
            }
        }
        return list
    }

}
