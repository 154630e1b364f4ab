/*
 * Envelope whose data is a list of MemberMailListItem entries.
 */
package com.zenvomex.agent.data;

import java.util.List;

/**
 * Member address book reply.
 */
public class MemberMailList extends BaseResult {
    private List<MemberMailListItem> data;

    public List<MemberMailListItem> getData() {
        return data;
    }
}
