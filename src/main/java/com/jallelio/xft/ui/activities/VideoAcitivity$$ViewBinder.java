/*
 * Binds the toolbar, video view and poster image of VideoAcitivity by id, and binding fails if any
 * required view is missing or of the wrong type. unbind releases all three references by setting
 * them to null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class VideoAcitivity$$ViewBinder<T extends VideoAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.video_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // The image under the poster id becomes posterImg, which covers the video until playback is
    // ready.
    view = finder.findRequiredView(source, R.id.poster, "field 'posterImg'");
    target.posterImg = finder.castView(view, R.id.poster, "field 'posterImg'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.videoView = null;
    target.posterImg = null;
  }
}
