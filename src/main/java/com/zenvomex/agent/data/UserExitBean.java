package com.zenvomex.agent.data;

/**
 * Logout reply; only the envelope is read.
 */
public class UserExitBean extends BaseResult {
}
