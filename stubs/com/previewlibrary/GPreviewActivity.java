/* Replacement for the unserved ImagePreview (ZoomPreviewPicture) library: a small replacement
 * written from the app's calls. Shows the images it is started with in a ViewPager of PhotoView
 * pages (fragments) loaded through ZoomMediaLoader's loader (gifs through displayGifImage),
 * opening at the given one; a tap closes it.
 * Started with the extras "imagePaths" (ArrayList of IThumbViewInfo parcelables) and "position".
 * A subclass may give its own layout (setContentLayout); it is laid over the pager, and the
 * subclass reads the shown image from imgUrls.get(currentIndex). */
package com.previewlibrary;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab2.photoview2.PhotoView;
import uk.co.senab2.photoview2.PhotoViewAttacher;

public class GPreviewActivity extends FragmentActivity {

    private static final String KEY_IMAGE_PATHS = "imagePaths";
    private static final String KEY_POSITION = "position";

    /** The images shown, in order. */
    protected List<IThumbViewInfo> imgUrls = new ArrayList<>();
    /** Index of the image on screen. */
    protected int currentIndex;

    private ViewPager viewPager;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Parcelable> extras = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        if (extras != null) {
            for (Parcelable p : extras) {
                if (p instanceof IThumbViewInfo) {
                    imgUrls.add((IThumbViewInfo) p);
                }
            }
        }
        currentIndex = getIntent().getIntExtra(KEY_POSITION, 0);
        if (currentIndex < 0 || currentIndex >= imgUrls.size()) {
            currentIndex = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int layout = setContentLayout();
        if (layout != 0) {
            View custom = LayoutInflater.from(this).inflate(layout, root, false);
            root.addView(custom);
        } else {
            indexText = new TextView(this);
            indexText.setTextColor(Color.WHITE);
            indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    getResources().getDisplayMetrics());
            root.addView(indexText, lp);
        }
        setContentView(root);

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showIndex();
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        showIndex();
    }

    /** Layout laid over the pager; 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    private void showIndex() {
        if (indexText != null) {
            indexText.setText(imgUrls.size() > 1 ? (currentIndex + 1) + "/" + imgUrls.size() : "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(getApplicationContext());
        }
    }

    private class PreviewAdapter extends FragmentStatePagerAdapter {
        PreviewAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only getUrl is read here; getBounds is never used, so pages appear without the zoom
            // from the thumbnail's on-screen rectangle that the library plays on opening.
            return PhotoFragment.newInstance(imgUrls.get(position).getUrl());
        }
    }

    /**
     * One page: a PhotoView with a spinner until the loader reports; a tap closes the preview.
     */
    public static class PhotoFragment extends Fragment {
        private static final String KEY_URL = "url";

        private PhotoView photoView;
        private ProgressBar loading;

        public PhotoFragment() {
        }

        static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout page = new FrameLayout(inflater.getContext());
            photoView = new PhotoView(inflater.getContext());
            page.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            loading = new ProgressBar(inflater.getContext());
            page.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap ends the activity at once in this stub, without the library's
                    // animation shrinking the picture back to its thumbnail on closing.
                    close();
                }

                @Override
                public void onOutsidePhotoTap() {
                    close();
                }
            });
            return page;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String path = getArguments() == null ? null : getArguments().getString(KEY_URL);
            if (path == null || path.isEmpty()) {
                loading.setVisibility(View.GONE);
                return;
            }
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader == null) {
                // No loader was installed: only local pictures can be shown.
                if (!path.contains("://")) {
                    photoView.setImageURI(Uri.fromFile(new File(path)));
                } else if (path.startsWith("file:") || path.startsWith("content:")) {
                    photoView.setImageURI(Uri.parse(path));
                }
                loading.setVisibility(View.GONE);
                return;
            }
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    loading.setVisibility(View.GONE);
                    if (errorDrawable != null) {
                        photoView.setImageDrawable(errorDrawable);
                    }
                }
            };
            if (path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
                loader.displayGifImage(this, path, photoView, target);
            } else {
                loader.displayImage(this, path, photoView, target);
            }
        }

        @Override
        public void onStop() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
            super.onStop();
        }

        private void close() {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
