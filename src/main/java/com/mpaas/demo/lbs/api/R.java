package com.mpaas.demo.lbs.api;

public final class R {

    public final static class id {

        public final static int title_atb = com.mpaas.demo.lbs.R.id.title_atb;

        public final static int lbs_request_lbs_btn = com.mpaas.demo.lbs.R.id.lbs_request_lbs_btn;
    }

    public final static class string {

        public final static int latitude = com.mpaas.demo.lbs.R.string.latitude;

        public final static int address = com.mpaas.demo.lbs.R.string.address;

        public final static int notice = com.mpaas.demo.lbs.R.string.notice;

        public final static int request_lbs = com.mpaas.demo.lbs.R.string.request_lbs;

        public final static int district = com.mpaas.demo.lbs.R.string.district;

        public final static int lbs_error = com.mpaas.demo.lbs.R.string.lbs_error;

        public final static int country = com.mpaas.demo.lbs.R.string.country;

        public final static int ad_code = com.mpaas.demo.lbs.R.string.ad_code;

        public final static int street = com.mpaas.demo.lbs.R.string.street;

        public final static int lbs_success = com.mpaas.demo.lbs.R.string.lbs_success;

        public final static int city = com.mpaas.demo.lbs.R.string.city;

        public final static int longitude = com.mpaas.demo.lbs.R.string.longitude;

        public final static int province = com.mpaas.demo.lbs.R.string.province;

        public final static int lbs = com.mpaas.demo.lbs.R.string.lbs;
    }

    public final static class layout {
        public final static int activity_lbs = com.mpaas.demo.lbs.R.layout.activity_lbs;
    }

}
