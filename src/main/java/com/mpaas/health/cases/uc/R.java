package com.mpaas.health.cases.uc;

public final class R {
    public final static class layout {
        public static final int activity_test = com.mpaas.health.cases.R.layout.activity_test;
        public static final int fragment_test = com.mpaas.health.cases.R.layout.fragment_test;
    }
    public final static class ViewIds {
        public static final int rl_container = com.mpaas.health.cases.R.id.rl_container;
        public static final int tv_pageName = com.mpaas.health.cases.R.id.tv_pageName;
        public static final int tv_title = com.mpaas.health.cases.R.id.tv_title;
    }
}
