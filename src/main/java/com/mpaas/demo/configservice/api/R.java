package com.mpaas.demo.configservice.api;

public final class R {

    public final static class id {
        public final static int title_tab = com.mpaas.demo.configservice.R.id.title_tab;

        public final static int sync_config = com.mpaas.demo.configservice.R.id.sync_config;

        public final static int monitor_change = com.mpaas.demo.configservice.R.id.monitor_change;

        public final static int search = com.mpaas.demo.configservice.R.id.search;

        public final static int search_input = com.mpaas.demo.configservice.R.id.search_input;

        public final static int result = com.mpaas.demo.configservice.R.id.result;
    }

    public final static class string {
        public final static int title = com.mpaas.demo.configservice.R.string.title;

        public final static int sync_config = com.mpaas.demo.configservice.R.string.sync_config;

        public final static int search_tip = com.mpaas.demo.configservice.R.string.search_tip;

        public final static int monitor_config_change = com.mpaas.demo.configservice.R.string.monitor_config_change;

        public final static int monitor_tip = com.mpaas.demo.configservice.R.string.monitor_tip;

        public final static int search = com.mpaas.demo.configservice.R.string.search;

        public final static int search_hint = com.mpaas.demo.configservice.R.string.search_hint;

        public final static int sync_tip = com.mpaas.demo.configservice.R.string.sync_tip;

        public final static int monitor_result = com.mpaas.demo.configservice.R.string.monitor_result;
    }

    public final static class layout {
        public final static int activity_configservice = com.mpaas.demo.configservice.R.layout.activity_configservice;
    }
}
