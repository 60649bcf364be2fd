/*
 * Shows four photo slots for a shop, each with a thumbnail and a modify label, and loads a picked
 * photo into the matching thumbnail. Tapping modify label n opens an image-pick dialog for slot n.
 * The chosen photo comes back through onActivityResult, whose request code encodes both the source
 * and the slot, and updateImages draws it with the shared ImageLoader. onCreate sets up the
 * loader, the title bar and the highlighted first label.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;

/**
 * @描述： 门店拍照-activity
 */
public class ShopImageCollectActivity extends BaseActivity {

    @Bind(R.id.iv_thumbnail1)
    ImageView mThumbnailIv1;//缩略图1
    @Bind(R.id.iv_thumbnail2)
    ImageView mThumbnailIv2;//缩略图2
    @Bind(R.id.iv_thumbnail3)
    ImageView mThumbnailIv3;//缩略图3
    @Bind(R.id.iv_thumbnail4)
    ImageView mThumbnailIv4;//缩略图4

    @Bind(R.id.tv_modify1)
    TextView mModifyTv1;//修改
    @Bind(R.id.tv_modify2)
    TextView mModifyTv2;//修改
    @Bind(R.id.tv_modify3)
    TextView mModifyTv3;//修改
    @Bind(R.id.tv_modify4)
    TextView mModifyTv4;//修改

    @Bind(R.id.btn_finish)
    Button mFinishBtn;//完成
    /**
     * Set in onCreate; updateImages fetches the singleton again if this is still null before using
     * it.
     */
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageLoader = ImageLoader.getInstance();

        setTitleBar();

        // initView writes to mModifyTv1, so the views must already be bound to their fields when
        // this runs.
        initView();

    }


    private void initView() {

        String text = getResources().getString(R.string.photo_modify3);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // The span covers indexes 3 up to but not including 6, so photo_modify3 must be at least
        // six characters long or setSpan throws. Only the first modify label gets this styling.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 3, 6, 0);//第4到6个字符改为强调色
        mModifyTv1.setText(stringBuilder);

    }


    @OnClick({R.id.iv_thumbnail1, R.id.iv_thumbnail2, R.id.iv_thumbnail3, R.id.iv_thumbnail4,
            R.id.tv_modify1, R.id.tv_modify2, R.id.tv_modify3, R.id.tv_modify4})
    public void onClick(View view) {
        // The thumbnail ids are in the OnClick set too, but they reach the default branch, so
        // tapping a thumbnail does nothing here. Each modify label passes its slot number, 1 to 4,
        // to the dialog.
        switch (view.getId()) {
            case R.id.tv_modify1:
                DialogUtils.showImagePickDialog(this, 1);
                break;
            case R.id.tv_modify2:
                DialogUtils.showImagePickDialog(this, 2);
                break;
            case R.id.tv_modify3:
                DialogUtils.showImagePickDialog(this, 3);
                break;
            case R.id.tv_modify4:
                DialogUtils.showImagePickDialog(this, 4);
                break;
            default:
                break;
        }
    }


    private void startImageBrowser(int position) {
        ArrayList<String> images = getImagesPathString();
        Intent intent = new Intent(this, ImageBrowserActivity.class);
        intent.putStringArrayListExtra("shopBigImages", images);
        intent.putExtra("imagePosition", position);
        startActivity(intent);
    }

    private ArrayList<String> getImagesPathString() {
        return new ArrayList<String>();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: for requestCode 1003 the slot is 1003 - 1000 = 3, so the photo is added and
        // shown in mThumbnailIv3.
        switch (requestCode) {
            // 拍照返回，请求码为 1000 + 图片序号
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                // The camera photo's URI is read from ImageUtils.imageUriFromCamera rather than
                // from data. A cancelled capture hands that URI to deleteImageUri instead of
                // displaying it.
                if (resultCode == Activity.RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                } else {
                    Uri imageUriCamera = ImageUtils.imageUriFromCamera;
                    addImageUri(requestCode - 1000, imageUriCamera);
                    updateImages(requestCode - 1000, imageUriCamera);
                }
                break;
            // 相册选择返回，请求码为 2000 + 图片序号
            case 2001:
            case 2002:
            case 2003:
            case 2004:
                // Here the URI comes from data.getData(), so any result other than RESULT_CANCELED
                // is expected to carry a non-null Intent. For example, requestCode 2002 maps to
                // slot 2.
                if (resultCode != Activity.RESULT_CANCELED) {
                    Uri imageUri = data.getData();
                    addImageUri(requestCode - 2000, imageUri);
                    updateImages(requestCode - 2000, imageUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * flag is the slot, 1 to 4, derived from the request code; any other value falls through
     * without drawing anything. The URI is handed to ImageLoader as a string, and the loader loads
     * it into that slot's thumbnail.
     */
    private void updateImages(int flag, Uri imageUri) {
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
        }
        switch (flag) {
            case 1:
                mImageLoader.displayImage(imageUri.toString(), mThumbnailIv1);
                break;
            case 2:
                mImageLoader.displayImage(imageUri.toString(), mThumbnailIv2);
                break;
            case 3:
                mImageLoader.displayImage(imageUri.toString(), mThumbnailIv3);
                break;
            case 4:
                mImageLoader.displayImage(imageUri.toString(), mThumbnailIv4);
                break;
            default:
                break;
        }
    }

    private void addImageUri(int flag, Uri imageUri) {
        switch (flag) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
            default:
                break;
        }
    }

    @Override
    public View getLayoutView() {
        // Inflated with a null parent, so the layout_ attributes on the XML root are ignored by
        // the inflater.
        return getLayoutInflater().inflate(R.layout.activity_shop_image_collect, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setTitleText(R.string.shop_photo)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon in the title bar behaves like the system back key for this
                        // screen.
                        ShopImageCollectActivity.this.onBackPressed();
                    }
                });
    }


}
