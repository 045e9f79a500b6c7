package com.mpaas.demo.hotpatch.api;

public final class R {

    public final static class id {

        public final static int hotpatch_trigger_hotpatch_btn = com.mpaas.demo.hotpatch.R.id.hotpatch_trigger_hotpatch_btn;

        public final static int title_atb = com.mpaas.demo.hotpatch.R.id.title_atb;

        public final static int hotpatch_need_hotpatch_btn = com.mpaas.demo.hotpatch.R.id.hotpatch_need_hotpatch_btn;
    }

    public final static class string {

        public final static int trigger_hotpatch_dynamic_release_tip = com.mpaas.demo.hotpatch.R.string.trigger_hotpatch_dynamic_release_tip;

        public final static int mock_need_hotpatch_tip = com.mpaas.demo.hotpatch.R.string.mock_need_hotpatch_tip;

        public final static int notice = com.mpaas.demo.hotpatch.R.string.notice;

        public final static int trigger_hotpatch_dynamic_release = com.mpaas.demo.hotpatch.R.string.trigger_hotpatch_dynamic_release;

        public final static int hotpatch = com.mpaas.demo.hotpatch.R.string.hotpatch;

        public final static int mock_need_hotpatch = com.mpaas.demo.hotpatch.R.string.mock_need_hotpatch;
    }

    public final static class layout {
        public final static int activity_hotpatch = com.mpaas.demo.hotpatch.R.layout.activity_hotpatch;
    }
}
