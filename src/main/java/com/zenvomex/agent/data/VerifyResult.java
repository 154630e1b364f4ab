package com.zenvomex.agent.data;

/**
 * Identity check reply; only code and message are read.
 */
public class VerifyResult extends BaseResult {
}
