package com.mpaas.demo.storage.api;

public final class R {
	
	public static final class id {
		public static final int item_storage_first_tv = com.mpaas.demo.storage.R.id.item_storage_first_tv;
		public static final int item_storage_second_tv = com.mpaas.demo.storage.R.id.item_storage_second_tv;
		public static final int storage_main_btn = com.mpaas.demo.storage.R.id.storage_main_btn;
		public static final int storage_main_lv = com.mpaas.demo.storage.R.id.storage_main_lv;
		public static final int storage_main_tv = com.mpaas.demo.storage.R.id.storage_main_tv;
		public static final int title_atb = com.mpaas.demo.storage.R.id.title_atb;
	}
	
	public static final class layout {
		public static final int activity_storage = com.mpaas.demo.storage.R.layout.activity_storage;
		public static final int item_storage = com.mpaas.demo.storage.R.layout.item_storage;
	}
	
	public static final class string {
		public static final int content_is = com.mpaas.demo.storage.R.string.content_is;
		public static final int db_storage = com.mpaas.demo.storage.R.string.db_storage;
		public static final int file_storage= com.mpaas.demo.storage.R.string.file_storage;
		public static final int file_type_is = com.mpaas.demo.storage.R.string.file_type_is;
		public static final int insert_file = com.mpaas.demo.storage.R.string.insert_file;
		public static final int insert_kv = com.mpaas.demo.storage.R.string.insert_kv;
		public static final int insert_user = com.mpaas.demo.storage.R.string.insert_user;
		public static final int key_is = com.mpaas.demo.storage.R.string.key_is;
		public static final int kv_storage = com.mpaas.demo.storage.R.string.kv_storage;
		public static final int name_is = com.mpaas.demo.storage.R.string.name_is;
		public static final int path_is = com.mpaas.demo.storage.R.string.path_is;
		public static final int random_file = com.mpaas.demo.storage.R.string.random_file;
		public static final int random_kv = com.mpaas.demo.storage.R.string.random_kv;
		public static final int random_user = com.mpaas.demo.storage.R.string.random_user;
		public static final int user_color_is = com.mpaas.demo.storage.R.string.user_color_is;
		public static final int user_name_is = com.mpaas.demo.storage.R.string.user_name_is;
		public static final int user_repeated = com.mpaas.demo.storage.R.string.user_repeated;
		public static final int user_time_is= com.mpaas.demo.storage.R.string.user_time_is;
		public static final int value_is = com.mpaas.demo.storage.R.string.value_is;
	}
	
}
