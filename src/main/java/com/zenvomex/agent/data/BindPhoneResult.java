package com.zenvomex.agent.data;

/**
 * Phone binding reply; only code and message are read.
 */
public class BindPhoneResult extends BaseResult {
}
