package com.net.httpworker.entity;

/**
 * Block state of one user, as answered by /v1/user/block/check and posted with event 9015.
 * Callers read and write the public fields directly.
 */
public class Block {
    /** true while the user is on my block list */
    public boolean block;
    /**
     * Id of the user the state belongs to. The check answer does not carry it; UserModel fills in
     * the id it asked about.
     */
    public String uid;

    @Override
    public String toString() {
        return "Block{block=" + block + ", uid='" + uid + "'}";
    }
}
