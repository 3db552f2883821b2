/*
 * Loads a book cover from a URL into a ShadowImageView through Glide, with one overload per
 * lifecycle owner so Glide can scope the request to it. Each overload first checks its owner and
 * only logs if it is unusable. An empty URL shows the local book icon with title and author drawn
 * over it and starts no request. Otherwise the URL goes through StringUtils.imgUrlConvert and into
 * a CustomViewTarget. That target shows the error icon without a title while loading, the cover on
 * success, and the local icon with title and author on failure.
 */
package com.rennevan.utils.glide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.widget.image.ShadowImageView;

/**
 * 自定义加载工具类，网络和本地
 */
public class BookGlideLoadUtil {

    /**
     * Tag for the log lines each overload writes when its owner check fails.
     */
    private String TAG = "ImageLoader";

    /**
     * The JVM initialises this holder class, and so INSTANCE, once and only on the first
     * getInstance call.
     */
    private static class GlideLoadUtilsHolder {
        private static final BookGlideLoadUtil INSTANCE = new BookGlideLoadUtil();
    }

    public static BookGlideLoadUtil getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * context加载
     */
    public void glideLoad(final Context context, String imgUrl, final ShadowImageView imageView, final String title, final String author) {
        // Overload choice follows the static type: an Activity passed as a Context variable lands
        // here, not in the Activity overload. A null context only logs, and the view keeps
        // whatever it showed before.
        if (context != null) {
            // Empty URL: the view shows the same local icon and title overlay as a failed load,
            // and Glide is never called.
            if (MyValidator.isEmpty(imgUrl)) {
                imageView.setBookTitle(true, title, author);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }

            // The target does not paint the placeholder itself, so onResourceLoading sets the same
            // icon by hand. A new load into the same view cancels the one before it. The title
            // overlay stays off until the load ends.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);

            // Glide loads and caches the converted URL, not imgUrl itself; DiskCacheStrategy.ALL
            // stores both the source data and the decoded result, so a later load of the same
            // cover can be served from disk.
            Glide.with(context).load(StringUtils.imgUrlConvert(imgUrl))
                    .apply(options)
                    .into(new CustomViewTarget<ShadowImageView, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Turns the title overlay off before showing the downloaded cover.
                            imageView.setBookTitle(false);
                            imageView.setImageDrawable(resource);
                        }

                        // Left empty, so when Glide clears this request the view is not reset and
                        // keeps its last image.
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        protected void onResourceLoading(@Nullable Drawable placeholder) {
                            imageView.setBookTitle(false);
                            imageView.setImageResource(R.drawable.icon_book_error);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure falls back to the empty-URL look, local icon plus drawn
                            // title and author, so a broken link and a missing cover look the
                            // same.
                            imageView.setBookTitle(true, title, author);
                            imageView.setImageResource(R.drawable.icon_book_local);
                        }
                    });
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * Activity加载
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(final Activity activity, String imgUrl, final ShadowImageView imageView, final String title, final String author) {
        // isDestroyed needs API 17, hence the TargetApi mark. There is no null check here, so a
        // null activity throws NullPointerException instead of logging.
        if (!activity.isDestroyed()) {
            if (MyValidator.isEmpty(imgUrl)) {
                imageView.setBookTitle(true, title, author);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // Scoping to the activity lets Glide pause this request when the activity stops and
            // clear it when it is destroyed.
            Glide.with(activity).load(StringUtils.imgUrlConvert(imgUrl))
                    .apply(options)
                    .into(new CustomViewTarget<ShadowImageView, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setBookTitle(false);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        protected void onResourceLoading(@Nullable Drawable placeholder) {
                            imageView.setBookTitle(false);
                            imageView.setImageResource(R.drawable.icon_book_error);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setBookTitle(true, title, author);
                            imageView.setImageResource(R.drawable.icon_book_local);
                        }
                    });
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 通过v4包下的fragment加载
     */
    public void glideLoad(Fragment fragment, String imgUrl, final ShadowImageView imageView, final String title, final String author) {
        // A support Fragment that is not attached has no activity, and loading into it is skipped
        // with a log line instead.
        if (fragment != null && fragment.getActivity() != null) {
            if (MyValidator.isEmpty(imgUrl)) {
                imageView.setBookTitle(true, title, author);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // The request follows the fragment's own lifecycle, so it stops with the fragment
            // rather than with its host activity.
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imgUrl))
                    .apply(options)
                    .into(new CustomViewTarget<ShadowImageView, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setBookTitle(false);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        protected void onResourceLoading(@Nullable Drawable placeholder) {
                            imageView.setBookTitle(false);
                            imageView.setImageResource(R.drawable.icon_book_error);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure again shows the local icon with title and author drawn over
                            // it.
                            imageView.setBookTitle(true, title, author);
                            imageView.setImageResource(R.drawable.icon_book_local);
                        }
                    });
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * android.app.Fragment加载
     */
    public void glideLoad(android.app.Fragment fragment, String imgUrl, final ShadowImageView imageView, final String title, final String author) {
        // Same attachment check for the platform Fragment; the two fragment overloads differ only
        // in which Glide.with overload they reach.
        if (fragment != null && fragment.getActivity() != null) {
            if (MyValidator.isEmpty(imgUrl)) {
                imageView.setBookTitle(true, title, author);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // Glide.with here resolves to its android.app.Fragment overload, tying the request to
            // this fragment's lifecycle.
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imgUrl))
                    .apply(options)
                    .into(new CustomViewTarget<ShadowImageView, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setBookTitle(false);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        protected void onResourceLoading(@Nullable Drawable placeholder) {
                            // While loading, the view shows the error icon with no title, same as
                            // in the other three overloads.
                            imageView.setBookTitle(false);
                            imageView.setImageResource(R.drawable.icon_book_error);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setBookTitle(true, title, author);
                            imageView.setImageResource(R.drawable.icon_book_local);
                        }
                    });
        } else {
            // Logged at info level only; the caller gets no signal that nothing was loaded.
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }
}
