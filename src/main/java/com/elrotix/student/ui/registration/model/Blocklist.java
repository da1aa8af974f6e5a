package com.elrotix.student.ui.registration.model;

/**
 * A block code and name. toString gives the name.
 */
public class Blocklist {
    String block_code;
    String block_name;

    public Blocklist(String block_code, String block_name) {
        this.block_code = block_code;
        this.block_name = block_name;
    }

    public String getBlock_code() {
        return block_code;
    }

    @Override
    public String toString() {
        return block_name;
    }
}
