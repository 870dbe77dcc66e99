/*
 * Works out the page count and a clamped current page from a record count and a page size, for the
 * list pages.
 */
package com.ijipin.database;

public class PageInfor {

    private int recordCount = 0;
    private int pageCount = 0;
    private int currentPage = 1;

    // the current page is kept within the pages there are, and is at least 1
    public PageInfor(int recordCount, int pageSize, int page) {
        this.recordCount = recordCount;
        // Rounds up: 12 records at 10 per page give (12+9)/10 = 2 pages. pageSize must not be 0,
        // or the division throws.
        pageCount = (recordCount + pageSize - 1) / pageSize;
        currentPage = page;
        // The upper clamp runs before the lower one. So 0 records, which give 0 pages, still end
        // with current page 1.
        if (currentPage > pageCount) {
            currentPage = pageCount;
        }
        if (currentPage < 1) {
            currentPage = 1;
        }
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
