package com.zenvomex.agent.data;

/**
 * Bank card binding reply; only code and message are read.
 */
public class BindBankCardResult extends BaseResult {
}
