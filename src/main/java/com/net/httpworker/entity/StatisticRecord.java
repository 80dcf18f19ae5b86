package com.net.httpworker.entity;

/**
 * One entry of StatisticData.records. No screen reads an entry's fields, so none are mapped;
 * Gson skips the keys an entry carries.
 */
public class StatisticRecord {
}
