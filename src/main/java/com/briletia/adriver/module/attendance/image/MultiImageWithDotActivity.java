package com.briletia.adriver.module.attendance.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.MultiImageBinding;
import app.common.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图预览页（/app/preview_multi_image）：左右滑动查看图片，底部圆点标出当前是第几张，点关闭返回。
 */
@Route(path = "/app/preview_multi_image")
public class MultiImageWithDotActivity extends AppCompatActivity {
    public static final String KEY_PHOTOS = "common_key_data";
    public static final String KEY_INDEX = "common_key_extra_data";

    public MultiImageBinding binding;
    public final List<View> dots = new ArrayList<>();

    /**
     * @param photos 图片地址
     * @param index  先显示的那一张
     */
    public static void start(Activity activity, ArrayList<String> photos, int index) {
        if (activity == null || photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, MultiImageWithDotActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTOS, photos);
        intent.putExtra(KEY_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<String> photos = getIntent().getStringArrayListExtra(KEY_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        binding.closeIcon.setOnClickListener(v -> finish());
        initDots(photos.size());
        binding.imagePager.setAdapter(new ImagePagerAdapter(photos));
        binding.imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        int start = index >= 0 && index < photos.size() ? index : 0;
        binding.imagePager.setCurrentItem(start, false);
        selectDot(start);
    }

    private void initDots(int count) {
        binding.dotLayout.removeAllViews();
        dots.clear();
        // A single picture needs no position marks.
        if (count <= 1) {
            binding.dotLayout.setVisibility(View.GONE);
            return;
        }
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            binding.dotLayout.addView(dot, params);
            dots.add(dot);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.get(i).setBackground(shape);
        }
    }

    public static class ImagePagerAdapter extends PagerAdapter {
        private final List<String> photos;

        public ImagePagerAdapter(List<String> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoadUtil.loadUrlImage(container.getContext(), photos.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
