/*
 * Builds a request body through setters only. With no getters, the values leave only through
 * reflection or serialisation.
 */
package com.bradevik.biz_station_patrol.bean;

import java.util.List;

/**
 * Body of gpsservice/v2/evaluations/events/search; an empty type list and page size 0 ask for every event.
 */
public class EventRequest {
    private List<String> objectTypeIdList;
    private PagerQueryBean pagerQuery;

    public void setObjectTypeIdList(List<String> objectTypeIdList) {
        this.objectTypeIdList = objectTypeIdList;
    }

    public void setPagerQuery(PagerQueryBean pagerQuery) {
        this.pagerQuery = pagerQuery;
    }

    public static class PagerQueryBean {
        /**
         * page and size default to 0 when not set, and pagerQuery stays null unless set.
         */
        private int page;
        private int size;

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
