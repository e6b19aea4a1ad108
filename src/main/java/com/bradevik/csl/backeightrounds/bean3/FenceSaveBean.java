package com.bradevik.csl.backeightrounds.bean3;

/**
 * The site or earth site saved with its fence.
 */
public class FenceSaveBean {
    private String id;
    private String name;
    private String coord;
}
