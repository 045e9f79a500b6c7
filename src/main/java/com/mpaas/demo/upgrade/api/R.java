package com.mpaas.demo.upgrade.api;

public final class R {
	
	public static final class drawable{
		public static final int appicon = com.mpaas.demo.upgrade.R.drawable.appicon;	
	}
	
	public static final class id {
		public static final int title_atb = com.mpaas.demo.upgrade.R.id.title_atb;
		public static final int upgrade_cur_version_tv = com.mpaas.demo.upgrade.R.id.upgrade_cur_version_tv;
		public static final int upgrade_custom_interval_btn = com.mpaas.demo.upgrade.R.id.upgrade_custom_interval_btn;
		public static final int upgrade_default_interval_btn = com.mpaas.demo.upgrade.R.id.upgrade_default_interval_btn;
		public static final int upgrade_fast_check_btn = com.mpaas.demo.upgrade.R.id.upgrade_fast_check_btn;
		public static final int upgrade_fast_check_get_btn = com.mpaas.demo.upgrade.R.id.upgrade_fast_check_get_btn;
		public static final int upgrade_fast_check_has_btn = com.mpaas.demo.upgrade.R.id.upgrade_fast_check_has_btn;
	}
	
	public static final class layout {
		public static final int activity_upgrade = com.mpaas.demo.upgrade.R.layout.activity_upgrade;
	}
	
	public static final class string {
		public static final int apk_path = com.mpaas.demo.upgrade.R.string.apk_path;
		public static final int cancel = com.mpaas.demo.upgrade.R.string.cancel;
		public static final int checking_upgrade = com.mpaas.demo.upgrade.R.string.checking_upgrade;
		public static final int cur_ver_is = com.mpaas.demo.upgrade.R.string.cur_ver_is;
		public static final int custom_interval_upgrade = com.mpaas.demo.upgrade.R.string.custom_interval_upgrade;
		public static final int custom_interval_upgrade_tip = com.mpaas.demo.upgrade.R.string.custom_interval_upgrade_tip;
		public static final int data_invalid = com.mpaas.demo.upgrade.R.string.data_invalid;
		public static final int default_interval_upgrade = com.mpaas.demo.upgrade.R.string.default_interval_upgrade;
		public static final int default_interval_upgrade_tip = com.mpaas.demo.upgrade.R.string.default_interval_upgrade_tip;
		public static final int download_cancel = com.mpaas.demo.upgrade.R.string.download_cancel;
		public static final int download_exception = com.mpaas.demo.upgrade.R.string.download_exception;
		public static final int download_finish = com.mpaas.demo.upgrade.R.string.download_finish;
		public static final int downloading = com.mpaas.demo.upgrade.R.string.downloading;
		public static final int fast_check = com.mpaas.demo.upgrade.R.string.fast_check;
		public static final int fast_check_get = com.mpaas.demo.upgrade.R.string.fast_check_get;
		public static final int fast_check_get_tip = com.mpaas.demo.upgrade.R.string.fast_check_get_tip;
		public static final int fast_check_has = com.mpaas.demo.upgrade.R.string.fast_check_has;
		public static final int fast_check_has_tip = com.mpaas.demo.upgrade.R.string.fast_check_has_tip;
		public static final int fast_check_tip = com.mpaas.demo.upgrade.R.string.fast_check_tip;
		public static final int force_upgrade = com.mpaas.demo.upgrade.R.string.force_upgrade;
		public static final int has_no_new_version = com.mpaas.demo.upgrade.R.string.has_no_new_version;
		public static final int install = com.mpaas.demo.upgrade.R.string.install;
		public static final int install_new = com.mpaas.demo.upgrade.R.string.install_new;
		public static final int multi_upgrade = com.mpaas.demo.upgrade.R.string.multi_upgrade;
		public static final int notice = com.mpaas.demo.upgrade.R.string.notice;
		public static final int single_upgrade = com.mpaas.demo.upgrade.R.string.single_upgrade;
		public static final int unknown_upgrade_state = com.mpaas.demo.upgrade.R.string.unknown_upgrade_state;
		public static final int upgrade = com.mpaas.demo.upgrade.R.string.upgrade;
		public static final int upgrade_exception = com.mpaas.demo.upgrade.R.string.upgrade_exception;
		public static final int upgrade_less_than_interval = com.mpaas.demo.upgrade.R.string.upgrade_less_than_interval;
		public static final int upgrade_release = com.mpaas.demo.upgrade.R.string.upgrade_release;
		public static final int warning_updating = com.mpaas.demo.upgrade.R.string.warning_updating;
	}
}
