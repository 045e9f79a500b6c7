/*
 * Builder that keeps logger settings in one KVMap.KeyValues map, returned as-is by data(). The
 * constructor seeds defaults: logging disabled, level Log.DEBUG, console off and file caching off.
 * Each setter overwrites its keys and returns this, so calls can be chained and the last value
 * wins.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.tools.KVMap;

public final class LoggerOptionsImpl implements Logger.Options {

    final KVMap.KeyValues values;

    public LoggerOptionsImpl() {
        this.values = new KVMap.KeyValues();
        values.addValue(Attribute.ENABLE, boolean.class, false);
        values.addValue(Attribute.LEVEL, int.class, Log.DEBUG);
        values.addValue(Attribute.CONSOLE_ENABLE, boolean.class, false);
        values.addValue(Attribute.CACHE_ENABLE, boolean.class, false);
    }

    @Override
    public final Logger.Options debuggable(boolean enable) {
        values.addValue(Logger.Options.Attribute.ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public final Logger.Options console(boolean enable) {
        values.addValue(Logger.Options.Attribute.CONSOLE_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public final Logger.Options whiteTags(int level, String... whiteTags) {
        // The minimum level and the white list are always set together, so calling whiteTags also
        // replaces any earlier level.
        values.addValue(Logger.Options.Attribute.LEVEL, int.class, level);
        values.addValue(Logger.Options.Attribute.WHITE_TAGS, String[].class, whiteTags);
        return this;
    }

    @Override
    public final Logger.Options cache2file(boolean enable, String dirname, String... tags) {
        values.addValue(Logger.Options.Attribute.CACHE_ENABLE, boolean.class, enable);
        values.addValue(Logger.Options.Attribute.CACHE_DIRNAME, String.class, dirname);
        // With no tags given, CACHE_TAGS is left as it was, so an earlier tag list stays in effect
        // while the enable flag and directory name are still overwritten.
        if (tags.length != 0) {
            values.addValue(Logger.Options.Attribute.CACHE_TAGS, String[].class, tags);
        }
        return this;
    }

    @Override
    public final Logger.Options headInfo(String info) {
        values.addValue(Logger.Options.Attribute.HEAD_INFO, String.class, info);
        return this;
    }

    @Override
    public final Logger.Options logCallback(LogCallback callback) {
        return this;
    }

    @Override
    public final Logger.Options blackTags(String... blackTags) {
        values.addValue(Logger.Options.Attribute.BLACK_TAGS, String[].class, blackTags);
        return this;
    }

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

}
