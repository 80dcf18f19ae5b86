/*
 * Holds one payment order's record: its order number, start time, pay method, client-side status
 * and server result, with a getter and a setter for each field.
 */
package com.cb.pay.db;

public class OrderInfo {

    private Long id;
    private String orderNo;
    private Long time;  //支付发起时间(以支付宝微信为例，客户端发起的支付时间)
    private int payModel;   //支付方式
    /**
     * An order built with the no-argument constructor starts as PAYING with result NO_HANDLER; the
     * full constructor replaces both with whatever values are passed.
     */
    private ClientStatus status = ClientStatus.PAYING; //手机端状态
    private ServerResult result = ServerResult.NO_HANDLER;  //服务端结果

    public OrderInfo() {
    }

    /**
     * Sets every field from its arguments, including id, so the two defaults above do not apply
     * here.
     */
    public OrderInfo(Long id, String orderNo, Long time, int payModel, ClientStatus status,
            ServerResult result) {
        this.id = id;
        this.orderNo = orderNo;
        this.time = time;
        this.payModel = payModel;
        this.status = status;
        this.result = result;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getPayModel() {
        return payModel;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    public ClientStatus getStatus() {
        return status;
    }

    public void setStatus(ClientStatus status) {
        this.status = status;
    }

    public ServerResult getResult() {
        return result;
    }

    public void setResult(ServerResult result) {
        this.result = result;
    }

}
