package com.zenvomex.agent.data;

/**
 * Visit-log reply; only the envelope is read.
 */
public class UtmLogData extends BaseResult {
}
