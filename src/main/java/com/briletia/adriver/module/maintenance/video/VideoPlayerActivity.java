package com.briletia.adriver.module.maintenance.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频预览页（/app/preview_video）：播放 intent_url 的视频，或依次播放 intent_url_list 中的视频。
 */
@Route(path = "/app/preview_video")
public class VideoPlayerActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "intent_url";
    public static final String EXTRA_URL_LIST = "intent_url_list";

    public VideoView player;
    public final List<String> urls = new ArrayList<>();
    public int index;

    public static void start(Context context, List<String> urls) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URL_LIST, urls == null ? new ArrayList<>() : new ArrayList<>(urls));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
        List<String> list = getIntent().getStringArrayListExtra(EXTRA_URL_LIST);
        if (list != null) {
            for (String item : list) {
                if (!TextUtils.isEmpty(item)) urls.add(item);
            }
        }
        if (urls.isEmpty()) {
            finish();
            return;
        }
        player = new VideoView(this);
        player.setMediaController(new MediaController(this));
        player.setOnCompletionListener(mp -> {
            if (index + 1 < urls.size()) {
                index++;
                play();
            }
        });
        setContentView(player);
        play();
    }

    private void play() {
        player.setVideoURI(Uri.parse(urls.get(index)));
        player.start();
    }
}
