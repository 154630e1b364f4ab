/*
 * Wraps one token string fixed at construction and returned unchanged by getToken.
 */
package com.zenvomex.agent.data;

public class SaveUserToken {
    private String token;

    public SaveUserToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
