package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Reply of the old job-list endpoint; nothing reads it.
 */
public class HomeJobList implements Serializable {
}
