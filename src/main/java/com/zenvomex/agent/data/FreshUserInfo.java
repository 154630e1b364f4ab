/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.zenvomex.agent.data;

public class FreshUserInfo {
}
