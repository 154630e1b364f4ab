package com.zenvomex.agent.data;

/**
 * TongLian check-code reply; only code and message are read.
 */
public class TongLianVerificationCodeResult extends BaseResult {
}
