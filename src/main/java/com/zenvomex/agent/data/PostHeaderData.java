/*
 * Read-only response holder with a code, a message and a nested Data that has an image URL.
 * Nothing here assigns the fields, and getMsg returns the field named message.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

public class PostHeaderData implements Serializable {

    private String code;
    private String message;
    private Data data;

    public String getMsg() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

    }
}
