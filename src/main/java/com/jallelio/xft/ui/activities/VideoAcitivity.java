/*
 * Plays a video whose URI comes from the intent extras and shows a poster image until playback is
 * ready. initView loads the poster, attaches a media controller and the listeners, and only then
 * sets the URI. That order registers the prepared and error callbacks before preparation can
 * begin. Playback pauses whenever the activity leaves the foreground.
 */
package com.jallelio.xft.ui.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;

/**
 * 视频播放（开始播放前显示封面图）
 */
public class VideoAcitivity extends BaseActivity {

    @Bind(R.id.video_toolbar)
    Toolbar toolbar;
    @Bind(R.id.video_view)
    VideoView videoView;
    @Bind(R.id.poster)
    ImageView posterImg;
    Bundle bundle;
    String video = "";
    String poster = "";

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Either extra can be missing, which replaces the "" default with null; the check
            // before setVideoURI handles this for the video.
            video = bundle.getString("video");
            poster = bundle.getString("poster");
        }
        BaseApplication.imageLoader.displayImage(poster, posterImg, BaseApplication.options);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                posterImg.setVisibility(View.GONE);
                // Playback starts on its own once the video is prepared, and the poster is hidden
                // only at that point.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toast("视频播放失败！");
                // Returning true marks the error as handled, so the media player does not go on to
                // call the completion listener.
                return true;
            }
        });
        if (video != null && !video.equals("")) {
            videoView.setVideoURI(Uri.parse(video));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_acitivity);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
