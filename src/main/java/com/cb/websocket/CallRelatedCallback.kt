package com.cb.websocket

/**
 * websocket通话相关回调：拨打电话扣费、结束电话通话扣费、
 * 转线绕接、服务端主动挂断通话
 */
interface CallRelatedCallback {
    /**
     * 拨打电话扣费数据返回
     */
    fun onCallDeduction(json: String?)

    /**
     * 结束电话通话扣费返回
     */
    fun onFinishDeduction(json: String?)

    /**
     * 开始拨打返回的绕接结果
     */
    fun onTransferCall(json: String?)

    /**
     * @description :服务器段主动挂断通话
     */
    fun onHandupCallByServer(json: String?)
}
