/*
 * Holds account balances and gift settings as plain fields, with one getter and one setter for
 * each field. The accessors keep the fields' underscore spelling, so each accessor name differs
 * from its field only by the get or set prefix and a capital first letter. No method checks or
 * converts a value, so zero, negative or null values pass through unchanged.
 */
package com.net.httpworker.entity;

public class AccountData {
	/** 当前账户钻石数量 */
	private int diamonds;
	/** 当前账户免费时长，无则为0 */
	private int seconds;
	/** 首次充值后赠送的免费时长 */
	private int seconds_reward;
	/** 每日登录赠送的免费视频次数 */
	private int free_calls;
	/** 首次绑卡时赠送的礼物 */
	private FreeGiftData props;
	/** 绑卡时赠送次数，0：无赠送  ,n>0：有赠送n次 */
    private int free_cards;
    /** vip限制发消息 */
	private int skip_vip_limit_message;
    /** vip限制发消息文案  */
	private VipMsgLimit vip_limit_message;

	public int getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getSeconds_reward() {
		return seconds_reward;
	}

	public void setSeconds_reward(int seconds_reward) {
		this.seconds_reward = seconds_reward;
	}

	public int getFree_calls() {
		return free_calls;
	}

	public void setFree_calls(int free_calls) {
		this.free_calls = free_calls;
	}

	public FreeGiftData getProps() {
		return props;
	}

	public void setProps(FreeGiftData props) {
		this.props = props;
	}

	public int getFree_cards() {
		return free_cards;
	}

	public void setFree_cards(int free_cards) {
		this.free_cards = free_cards;
	}

	/**
	 * skip_vip_limit_message is stored as a plain int, not a boolean, and is returned exactly as
	 * it was set.
	 */
	public int getSkip_vip_limit_message() {
		return skip_vip_limit_message;
	}

	public void setSkip_vip_limit_message(int skip_vip_limit_message) {
		this.skip_vip_limit_message = skip_vip_limit_message;
	}

	public VipMsgLimit getVip_limit_message() {
		return vip_limit_message;
	}

	public void setVip_limit_message(VipMsgLimit vip_limit_message) {
		this.vip_limit_message = vip_limit_message;
	}
}
