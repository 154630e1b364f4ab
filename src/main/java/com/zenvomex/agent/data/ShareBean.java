package com.zenvomex.agent.data;

/**
 * Share-record reply; only the envelope is read.
 */
public class ShareBean extends BaseResult {
}
