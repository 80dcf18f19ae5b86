package com.net.httpworker.entity;

import java.util.List;

/**
 * One page of the call log. records is null when the server sends none.
 */
public class CallRecordData {
    private List<CallRecord> records;

    public List<CallRecord> getRecords() {
        return records;
    }

    public void setRecords(List<CallRecord> records) {
        this.records = records;
    }
}
