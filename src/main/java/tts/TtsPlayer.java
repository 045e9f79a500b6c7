package tts;

import com.briletia.driver.map.tts.TTSSpeaker;

/**
 * Declares a speech player contract: setup and release, playback of content with a priority string
 * and a TTSSpeaker, stop and pause, availability and playing queries, and a progress-listener
 * setter.
 */
public interface TtsPlayer {

    /**
     * 初始化
     */
    void init();

    /**
     * 开始播放
     */
    void play(String broadcastContent,String priority,TTSSpeaker speaker);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 释放
     */
    void destroy();

    /**
     * 是否可用
     */
    boolean isAvailable();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 设置进度回调
     */
    void setListener(TTSSpeaker.TTSSpeakerCallback listener);

}
