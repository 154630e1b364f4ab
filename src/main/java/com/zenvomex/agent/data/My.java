/*
 * An empty class with no fields or methods; its instances carry no state.
 */
package com.zenvomex.agent.data;

public class My {
}
