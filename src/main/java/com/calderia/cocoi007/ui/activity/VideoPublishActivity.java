/*
 * Builds the video publish form: a horizontal row of topic chips, a row of creation-notice chips
 * whose choice is written into settingBar, a cover picker and a description field. Tapping the
 * cover requests storage permission and then opens a one-video gallery picker; the chosen file's
 * path goes into coverPath and its image into coverImage. The publish button checks coverPath, the
 * network and the description in turn, and when all pass it shows a toast and closes the screen.
 */
package com.calderia.cocoi007.ui.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PublishRequestDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.TextChip;
import com.bytedance.sdk.commonsdk.biz.proguard.task.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.picture.CompressImageEngine;
import com.bytedance.sdk.commonsdk.biz.proguard.picture.GlideImageEngine;
import com.doudou.widget.layout.SettingBar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.ui.adapter.SegmentAdapter;
import com.calderia.cocoi007.ui.adapter.TopicAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoPublishActivity extends BaseAppActivity {
    public SettingBar settingBar;
    public RecyclerView topicList;
    public RecyclerView segmentList;
    public TopicAdapter topicAdapter;
    public SegmentAdapter segmentAdapter;
    public ImageView coverImage;
    public TextView titleView;
    public EditText descInput;

    /**
     * Each topic is wrapped in TextChip and handed to TopicAdapter in this order.
     */
    public String[] topics = new String[]{"记录生活", "用心做好鞋", "老布鞋", "万物皆可踩", "纯手工毛衣", "这是我的老家", "好看不好看你们说了算", "新鞋子到了", "脚丫子秀", "穿着舒服", "复古凉鞋", "PUBG", "奥特曼进行曲"};
    /**
     * Creation notices shown by SegmentAdapter in this order; choosing the last entry, 无, clears
     * settingBar's value instead of showing it.
     */
    public String[] notices = new String[]{"内容为AI生成", "演绎情节，仅供娱乐", "个人观点，仅供参考", "素材来源网络", "无"};
    /**
     * Empty until the picker returns a file; publishing is refused while it is empty.
     */
    public String coverPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    public void initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));
        settingBar = findViewById(R.id.sb_setting_children);
        topicList = findViewById(R.id.recycler);
        coverImage = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        descInput = findViewById(R.id.et_desc);
        // iv_hint is made visible here; tapping it opens PublishRequestDialog.
        findViewById(R.id.iv_hint).setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.video_publish_title));
        //话题
        topicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new TopicAdapter();
        topicList.setAdapter(topicAdapter);
        // Each topic chip gets a 16 dp left offset and no other spacing.
        topicList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtil.dp2px(16);
            }
        });
        List<TextChip> data = new ArrayList<>();
        for (String item : topics) {
            TextChip e = new TextChip();
            e.text = item;
            data.add(e);

        }
        topicAdapter.setList(data);

        setOnClickListener(R.id.tv_back, R.id.cover_layout, R.id.iv_hint, R.id.tv_publish);

        //创作声明
        segmentList = findViewById(R.id.recycler_segment);
        segmentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // SegmentAdapter reports the chosen notice text back through this callback.
        segmentAdapter = new SegmentAdapter(s1 -> {
            setSegmentText(s1);
        });
        segmentList.setAdapter(segmentAdapter);
        List<TextChip> list = new ArrayList<>();
        for (String item : notices) {
            TextChip e = new TextChip();
            e.text = item;
            list.add(e);

        }
        segmentAdapter.setList(list);
        segmentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtil.dp2px(16);
            }
        });
    }

    private void setSegmentText(String text) {
        // Only an exact match is cleared; any other text is shown as it is.
        if (text.equals("无")) {
            settingBar.setValueText("");
        } else {
            settingBar.setValueText(text);
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.cover_layout) {
            // The request is made on the top activity with the title and description strings, and
            // openVideoPicker runs from the callback passed to it.
            new PermissionHelper().requestStoragePermission(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    StringUtils.getString(R.string.apply_storage_permission_title, null),
                    StringUtils.getString(R.string.apply_storage_permission_desc, null),
                    () -> openVideoPicker()
            );
        } else if (v.getId() == R.id.iv_hint) {
            new PublishRequestDialog.PublishRequestDialogBuilder(getActivity()).show();
        } else if (v.getId() == R.id.tv_publish) {
            // Checks run in this order and stop at the first failure: video chosen, network
            // connected, description non-empty after trimming, then at least 4 characters.
            if (StringUtils.isEmpty(coverPath)) {
                ToastUtils.showShort("请选择视频");
                return;
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("请检测网络连接");
                return;
            }
            String desc = descInput.getText().toString().trim();
            if (StringUtils.isEmpty(desc)) {
                ToastUtils.showShort("请添加话题描述");
                return;
            }
            // Example: "  abc " trims to "abc", length 3, and is refused; "abcd" has length 4 and
            // passes.
            if (desc.length() < 4) {
                ToastUtils.showShort("内容不能少于4个字");
                return;
            }
            // After the checks, the method shows the upload toast and finishes; the description
            // and coverPath are not passed anywhere here.
            ToastUtils.showShort("后台上传中...审核通过后会被推荐到首页");
            finish();
        }
    }

    public final void openVideoPicker() {
        // Picks at most one video from the gallery without the camera entry, using
        // CompressImageEngine for compression and GlideImageEngine as the image engine.
        PictureSelector.create(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setCompressEngine(new CompressImageEngine())
                .setImageEngine(GlideImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result or an activity no longer alive returns without change,
                        // leaving coverPath as it was.
                        if (ListUtils.isEmpty(result)) return;
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
                        LocalMedia localMedia = result.get(0);
                        String path;
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            path = localMedia.getCutPath();
                        } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                            // 原图
                            path = localMedia.getPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过
                            path = localMedia.getCompressPath();
                        }
                        // The chosen path is what the publish check reads.
                        coverPath = path;
                        // Only an unedited file whose path is a content URI is loaded as a Uri;
                        // cut or compressed output is loaded from its path string. The image is
                        // center-cropped, then given 12 dp rounded corners, with the color_f5f5f5
                        // placeholder and full disk caching.
                        Glide.with(getActivity())
                                .load(PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed() ? Uri.parse(path) : path)
                                .transform(new CenterCrop(),
                                        new RoundedCorners(DensityUtil.dp2px(12))
                                )
                                .placeholder(R.color.color_f5f5f5)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(coverImage);
                    }

                    // Cancelling leaves coverPath and the cover image unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }


}
