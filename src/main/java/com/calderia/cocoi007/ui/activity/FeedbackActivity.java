/*
 * Collects a feedback report: the user picks one category from a flowing list, types a description
 * of at least two characters, may attach one gallery image, and may add contact details. initView
 * binds the views and creates the permission helper, and initData then wires the adapters and
 * listeners, so initData relies on initView having run first. On submit the form is checked and a
 * loading state is shown. An attached image is uploaded first and its returned address passed on,
 * then submitFeedback sends the report and closes the screen 400 ms later. The inner adapter
 * tracks the chosen category, which the submit check reads.
 */
package com.calderia.cocoi007.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ImageUploader;
import com.bytedance.sdk.commonsdk.biz.proguard.picture.GlideImageEngine;
import com.bytedance.sdk.commonsdk.biz.proguard.picture.CompressImageEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.ui.adapter.GridImageAdapter;
import com.calderia.cocoi007.widget.layoutmanager.FlowLayoutManager;
import com.calderia.cocoi007.widget.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈页面。
 */
public class FeedbackActivity extends BaseAppActivity {

    /**
     * List handed to GridImageAdapter as its data source when the adapter is built in initData.
     */
    public final List<LocalMedia> mediaList = new ArrayList<>();

    public TextView titleText;
    public RecyclerView typeRecycler;
    public EditText questionInput, contactInput;
    public RecyclerView descRecycler;
    public TextView limitText;

    public GridImageAdapter imageAdapter;
    /**
     * Created in initView. Used when the add tile is tapped, to ask for storage access before the
     * gallery opens.
     */
    public PermissionHelper permissionRequester;
    public FeedbackTypeAdapter typeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        titleText.setText(R.string.feedback_title);
        
        typeRecycler.setLayoutManager(new FlowLayoutManager());
        // The adapter must be assigned before loadFeedbackTypes runs. That method calls setList,
        // which creates the selection array that binding reads.
        typeRecycler.setAdapter(typeAdapter = new FeedbackTypeAdapter());
        loadFeedbackTypes();

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        descRecycler.setLayoutManager(gridLayoutManager);
        // Change animations are turned off so that replacing the single image rebinds in place
        // without a cross-fade. The cast assumes the animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = descRecycler.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Four columns with 8 dp gaps converted to pixels, without spacing on the outer edges.
        descRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(this, mediaList);
        // One image at most, matching setMaxSelectNum(1) in pickFromGallery.
        imageAdapter.setSelectMax(1);
        descRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnPicListener() {
            @Override
            public void onAddClick() {
                // The gallery opens only through the callback passed here, after the helper
                // handles the storage request with these title and description texts.
                permissionRequester.requestStoragePermission(getActivity(),
                        StringUtils.getString(R.string.apply_storage_permission_title, null),
                        StringUtils.getString(R.string.apply_storage_permission_desc, null),
                        this::openGallery);
            }

            @Override
            public void onItemClick(View v, int position) {
                //预览图片
                PictureSelector.create(getActivity())
                        .openPreview()
                        .setImageEngine(GlideImageEngine.getInstance())
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                // Removing from the adapter data and then notifying that position
                                // keeps the grid in step with a delete made inside the preview.
                                imageAdapter.remove(position);
                                imageAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, imageAdapter.getData());
            }

            private void openGallery() {
                pickFromGallery();
            }
        });

        // The counter starts at 0/200, and afterTextChanged rewrites it with the current length,
        // so typing "hello" shows 5/200. No limit is enforced in this class.
        limitText.setText("0/200");
        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitText.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void initView() {
        // Pads the title bar so it sits below the status bar area.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));
        
        titleText = findViewById(R.id.tv_title);
        questionInput = findViewById(R.id.et_question);
        limitText = findViewById(R.id.tv_limit);
        contactInput = findViewById(R.id.et_contact);
        typeRecycler = findViewById(R.id.recycler_type);
        descRecycler = findViewById(R.id.recycler_desc);

        setOnClickListener(R.id.tv_back, R.id.tv_submit);

        permissionRequester = new PermissionHelper();
    }

    /**
     * 加载反馈类别
     */
    public final void loadFeedbackTypes() {
        // Copies the feedback_type string array in order, so list positions match array indices
        // and the selected position later picks the same name.
        ArrayList<String> list = new ArrayList<>();
        String[] typeNames = getResources().getStringArray(R.array.feedback_type);
        for (String typeName : typeNames) {
            list.add(typeName);
        }
        typeAdapter.setList(list);
    }

    /**
     * 从相册中选择照片
     */
    public final void pickFromGallery() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setCompressEngine(new CompressImageEngine())
                .setImageEngine(GlideImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Results are dropped if the activity is gone or nothing came back.
                        // Otherwise the adapter data is replaced wholesale, so a new pick swaps
                        // out the previous image rather than adding a second one.
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity()) || !ListUtils.isNotEmpty(result)) {
                            return;
                        }
                        imageAdapter.getData().clear();
                        imageAdapter.getData().addAll(result);
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 提交反馈信息
     *
     * @param cloudSrc 网络图片地址
     * @param type     反馈类型
     * @param question 反馈问题
     * @param contact  联系方式
     */
    public final void submitFeedback(String cloudSrc, String type, String question, String contact) {
        // No result of sendFeedback is checked here. Success is reported after a fixed 400 ms
        // delay whatever happens to the request.
        RewardService.getInstance().sendFeedback(type, question, cloudSrc, contact);
        postDelayed(this::showSuccessAndFinish, 400L);
    }

    private void showSuccessAndFinish() {
        // Ends the loading state that onClick started before the upload or send.
        hideLoading();
        ToastUtils.showShort("反馈成功，正加急处理中...");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // Checks run in order: type chosen, text not empty, then length. For example " a "
            // trims to "a", passes the empty check, and stops at the 2-character rule.
            if (typeAdapter.getSelectedPosition() == -1) {
                ToastUtils.showShort("请选择反馈类型");
                return;
            }
            String question = questionInput.getText().toString().trim();
            if (StringUtils.isEmpty(question)) {
                ToastUtils.showShort("请输入问题描述");
                return;
            }
            if (question.length() < 2) {
                ToastUtils.showShort("问题描述，至少输入2个字");
                return;
            }
            // Contact is optional and may be empty after trimming.
            String contact = contactInput.getText().toString().trim();
            ArrayList<LocalMedia> imageList = imageAdapter.getData();
            // Resolved now, before the asynchronous upload, so the callback sends the values
            // captured at tap time.
            String selectedType = typeAdapter.getItem(typeAdapter.getSelectedPosition());

            showLoading();
            // Only the first entry is uploaded, since the grid is capped at one image.
            if (ListUtils.isNotEmpty(imageList)) {
                LocalMedia media = imageList.get(0);
                String localPath = media.getAvailablePath();

                ImageUploader.getInstance().upload(FeedbackActivity.this, localPath, new ImageUploader.UploadCallback() {
                    private void showError(String tip) {
                        hideLoading();
                        ToastUtils.showShort(tip);
                    }

                    @Override
                    public void onError(String tip) {
                        // Hiding the loader and showing the toast touch the UI, so both are posted
                        // to the UI thread.
                        runOnUiThread(() -> showError(tip));
                    }

                    @Override
                    public void onSuccess(String cloudSrc) {
                        // The uploaded image's address is sent in place of the local path.
                        submitFeedback(cloudSrc, selectedType, question, contact);
                    }
                });
            } else {
                // Without an image, the report is sent with an empty image address.
                submitFeedback("", selectedType, question, contact);
            }
        }
    }

    /**
     * 反馈类别适配器。
     */
    public class FeedbackTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * -1 means nothing is chosen, and onClick refuses to submit while it stays -1.
         */
        public int selectedPosition = -1;
        /**
         * Per-position selected flags, recreated in setList so any list reload clears earlier
         * selections. Positions never stored read as false.
         */
        public SparseBooleanArray selectionStates;

        public FeedbackTypeAdapter() {
            super(R.layout.item_question_feedback);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            // Looks up the flag by the holder's current adapter position. Selected rows get white
            // text and the selected view state.
            boolean isSelected = selectionStates.get(holder.getBindingAdapterPosition());
            holder.setText(R.id.tv_type, s)
                    .setTextColor(R.id.tv_type, ColorUtils.getColor(isSelected ? R.color.white : R.color.color_999999));
            holder.getView(R.id.tv_type).setSelected(isSelected);
            // The listener reads the holder's position at click time, not at bind time, so it
            // stays right after rows move.
            holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        }

        @Override
        public void setList(@Nullable java.util.Collection<? extends String> list) {
            // Must run before any binding, since convert reads this array.
            selectionStates = new SparseBooleanArray(list.size());
            super.setList(list);
        }

        private void onItemClicked(@NonNull BaseViewHolder holder, View v) {
            int position = holder.getBindingAdapterPosition();
            selectItem(position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * 选中item
         *
         * @param position int
         */
        public void selectItem(int position) {
            // Tapping the already selected row does nothing, so a selection cannot be cleared by
            // tapping it.
            if (selectedPosition == position) {
                return;
            }
            // For example, choosing 0 after 2: position 0 is set true, 2 is set false and
            // refreshed, then every row rebinds and selectedPosition becomes 0. The new value is
            // stored last so the old index is still readable above.
            selectionStates.put(position, true);
            if (selectedPosition > -1) {
                selectionStates.put(selectedPosition, false);
                notifyItemChanged(selectedPosition);
            }
            notifyDataSetChanged();
            selectedPosition = position;
        }
    }
}
