/*
 * Generic holder for one page of rows of type T, plus the paging counts that come with it. Nothing
 * here checks that the counts agree with each other or with the list, and the setters also allow a
 * page to be built by hand.
 */
package com.bradevik.commonlib.net;

import java.util.List;

/**
 * One page of a paged list, as the server sends it:
 * {pageNum, pageSize, size, total, pages, list:[...]}.
 */
public class ListPageBean<T> {
    private int pageNum;
    private int pageSize;
    /**
     * A count kept apart from list, not worked out from it.
     */
    private int size;
    private int total;
    private int pages;
    /**
     * Nothing sets this field when the object is made, so it stays null until filled in or set;
     * callers should check for null before iterating.
     */
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
