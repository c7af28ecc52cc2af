/*
 * Shows the signed-in user's avatar, nickname and bound phone from preferences, and opens the
 * login password, nickname and payment password screens. An avatar change runs in this order: row
 * click and permission check, the bottom dialog, then camera or gallery through
 * startActivityForResult. Next comes a square UCrop crop into a cache file, an upload of that
 * file, and saving the returned path in preferences under the phone number. Last, a user update
 * post sends that path. onActivityResult tells the steps apart by request code: 0 for the gallery,
 * 1 for the camera and UCrop.REQUEST_CROP for the crop. The file locations come from onAttach, and
 * the dialog and preferences come from initData.
 */
package kl.enjoy.com.rushan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kevin.crop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.CropActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.permission.PermissionCallback;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.permission.Permissions;
import kl.enjoy.com.rushan.util.BitmapUtils;
import kl.enjoy.com.rushan.util.DialogUtil;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.CircleImageView;
import kl.enjoy.com.rushan.widget.SelectedImageDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息 -- 账户设置
 */
public class AccountSettingFragment extends BaseFragment implements
        SelectedImageDialog.OnPictureSelectedListener {
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.llNickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_pnone_num)
    TextView tvPhone;//手机号
    @BindView(R.id.llLoginPwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.llPaySetting)
    LinearLayout llPaySetting;
    @BindView(R.id.ivAvator)
    CircleImageView ivAvator;
    /**
     * Receives the crop result and is set once, in setupCropListener; while it is null,
     * handleCropResult only shows the failure toast.
     */
    private ImageCropListener cropListener;
    /**
     * Fixed crop target in the app cache dir, set in onAttach; every crop is told to write to the
     * same cropImage.jpeg.
     */
    private Uri cropUri;
    /**
     * Camera output path in the external storage root, set in onAttach; openCamera writes here and
     * deletePhotoFile removes the file once a crop ends.
     */
    private String photoPath;
    private SelectedImageDialog imageDialog;
    private PrefsHelper userPrefs;
    /**
     * Read in refreshUserInfo; besides being shown, it is the preferences key under which
     * uploadAvatar saves the avatar path and from which refreshUserInfo reads it back.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accout_setting;
    }

    @Override
    protected void initData() {
        // Order matters: userPrefs must exist before refreshUserInfo reads it, and imageDialog
        // must exist before setupCropListener registers on it.
        initPrefs();
        initImageDialog();
        setupCropListener();
        refreshUserInfo();
    }

    /**
     * 初始化通用工具类
     */
    private void initPrefs() {
        userPrefs = PrefsHelper.getInstance();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        String nickname = userPrefs.getString("nickname");
        phone = userPrefs.getString("phone");
        // The avatar path is stored under the phone number as its key, so it can only be looked up
        // after phone is read; it is then joined to the server base.
        String logo = "http://bus.example:81/" + userPrefs.getString(phone);
        if (!TextUtils.isEmpty(logo)) {
            // Placeholder and error image are the same default drawable, so a missing or
            // unreachable avatar shows the default.
            Glide.with(context).load(logo).dontAnimate().placeholder(R.drawable.touxian).error(R.drawable.touxian).into(ivAvator);
        }

        // With no phone saved, both text views keep their layout values; with a phone but no
        // nickname, the phone stands in as the nickname.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone + getString(R.string.bound));
            if (!TextUtils.isEmpty(nickname)) {
                tvNickname.setText(nickname);
            } else {
                tvNickname.setText(phone);
            }
        }
    }

    /**
     * 初始化配置
     */
    private void setupCropListener() {
        imageDialog.setOnPictureSelectedListener(this);
        setCropListener(new ImageCropListener() {
            @Override
            public void onImageCropped(Uri uri, Bitmap bitmap) {
                // A failed decode in handleCropResult passes a null bitmap, and then nothing is
                // shown or uploaded.
                if (bitmap != null && uri != null) {
                    //显示头像
                    Glide.with(activity).load(BitmapUtils.bitmapToBytes(bitmap)).into(ivAvator);
                    onImageReady(bitmap, uri);
                }
            }
        });
    }

    /**
     * 图片裁剪成功回调
     *
     * @param bitmap 图片
     * @param uri    Uri
     */
    private void onImageReady(Bitmap bitmap, Uri uri) {
        //本地上传
        uploadAvatar(uri);
    }

    /**
     * 用户更新头像
     * @param logo 头像路径
     */
    private void updateAvatar(String logo) {
        // The update body carries only the logo field.
        JSONObject object = new JSONObject();
        try {
            object.put("logo", logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the error paths give feedback; a successful update shows nothing, as the image is
        // already displayed and the path already stored.
        HttpLoader.getInstance(context).post(UrlBuilder.buildUrl("appUserApi/updateAppUser"), object.toString(),
                new ChildResponseCallback<LzyResponse<String>>(context) {
                    @Override
                    public void onSucess(LzyResponse<String> response) {
                    }

                    @Override
                    public void onError(LzyResponse<String> lzyResponse) {
                        showToast(lzyResponse.msg);
                    }

                    @Override
                    public void onFilure(String err) {
                        showToast(err);
                    }

                });
    }

    /**
     * 上传头像
     *
     * @param uri uri
     */
    private void uploadAvatar(Uri uri) {
        // uri.getPath() names a real local file only for file uris, such as the one cropUri is
        // built from.
        File file = new File(uri.getPath());
        HttpLoader.getInstance(activity).postFile("http://bus.example:81/upLoadController/file", file, new ChildResponseCallback<LzyResponse<String>>(activity) {
            @Override
            public void onSucess(LzyResponse<String> response) {
                // response.data is the uploaded file's path; it is saved under the phone key first
                // so refreshUserInfo can build the avatar URL from it, then sent to the user
                // record.
                userPrefs.putString(phone, response.data);
                updateAvatar(response.data);
            }

            @Override
            public void onError(LzyResponse<String> lzyResponse) {
                showToast(lzyResponse.msg);
            }

            @Override
            public void onFilure(String err) {
                showToast(err);
            }

        });
    }

    /**
     * 显示选图对话框
     */
    public void tryLoadData() {
        // Reached from the avatar row after PermissionHelper grants Permissions.AVATAR.
        showImageDialog();
    }

    /**
     * 开始裁剪
     */
    public void startCrop(Uri uri) {
        // Crops to a 1:1 square no larger than 512x512, writing into cropUri through CropActivity;
        // the fragment is passed as the target, and its onActivityResult handles
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, cropUri)
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(activity, AccountSettingFragment.this);
    }

    /**
     * 选图片回调
     */
    public void setCropListener(ImageCropListener listener) {
        cropListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here, where a Context is first available, so the file locations exist before the
        // camera, gallery or crop steps use them.
        cropUri = Uri.fromFile(new File(context.getCacheDir(), "cropImage.jpeg"));
        photoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results fall through untouched, so a camera photo left in photoPath is only
        // removed after a crop finishes or fails.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The gallery returns the chosen image's uri in data.
                    Uri sourceUri = data.getData();
                    startCrop(sourceUri);
                    break;
                case 1:
                    // The camera was given photoPath as EXTRA_OUTPUT, so the picture is read from
                    // that file rather than from data.
                    File file = new File(photoPath);
                    startCrop(Uri.fromFile(file));
                    break;
                case UCrop.REQUEST_CROP://裁剪成功
                    handleCropResult(data);
                    break;
                case 96://裁剪出错
                    handleCropError(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {//裁剪出错: CropActivity answers request 69 with result code 96
            handleCropError(data);
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示选图对话框
     */
    protected void showImageDialog() {
        imageDialog.show();
    }

    /**
     * 初始化图片对话框
     */
    @NonNull
    private void initImageDialog() {
        // Guarded so that a repeated call keeps the existing dialog.
        if (imageDialog == null) {
            imageDialog = new SelectedImageDialog(activity);
            Window window = imageDialog.getWindow();
            // Bottom gravity, full width, wrap height and zero decor padding make the dialog a
            // sheet along the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onTakePhoto() {
        boolean granted = true;
        // Below Jelly Bean the check is skipped and the camera opens straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // On a grant the camera opens later, from onRequestPermissionsResult under request
                // code 102.
                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(R.string.permission_write_storage_rationale), 102);
                granted = false;
            }
        }
        if (granted) {
            openCamera();
        }
        // The dialog closes whether the camera opened or a permission request was made.
        imageDialog.dismiss();
    }

    @Override
    public void onPickPicture() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Code 101 ties the answer to openGallery in onRequestPermissionsResult.
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_read_storage_rationale), 101);
                granted = false;
            }
        }
        if (granted) {
            openGallery();
        }

        imageDialog.dismiss();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(photoPath);
        // EXTRA_OUTPUT makes the camera write the full image to photoPath, which case 1 of
        // onActivityResult then crops.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 1);
    }

    /**
     * 打开相册选取图片
     */
    private void openGallery() {
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 0 routes the picked image to the gallery case of onActivityResult.
        startActivityForResult(openAlbumIntent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first result is checked, as each request asks for one permission; a
                // denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * 处理裁剪结果
     *
     * @param data data
     */
    private void handleCropResult(Intent data) {
        // The camera photo is deleted before the output is read, so it is removed even when no
        // cropped image comes back.
        deletePhotoFile();
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null && cropListener != null) {
            Bitmap bitmap = null;
            try {
                // Decoding errors are only logged; the listener is still called, with a null
                // bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            cropListener.onImageCropped(resultUri, bitmap);
        } else {
            // Reached when the crop gave no output uri or no listener is set.
            showToast(getString(R.string.unable_to_cut_selected_pictures));
        }
    }

    private void deletePhotoFile() {
        File file = new File(photoPath);
        // The checks keep a missing path or a directory from being deleted; the result of delete
        // is ignored.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * 处理错误
     *
     * @param data data
     */
    private void handleCropError(Intent data) {
        deletePhotoFile();
        // A throwable in data shows its own message in a long toast and in the log; without one,
        // the generic cut-failed text is shown.
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Log.e("AccountSettingFragment", "handleCropError: ", cropError);
            Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            showToast(getString(R.string.unable_to_cut_selected_pictures));
        }
    }

    /**
     * 图片裁剪接口
     */
    public interface ImageCropListener {
        /**
         * handleCropResult calls this only with a non-null uri; bitmap is null when decoding
         * failed.
         */
        void onImageCropped(Uri uri, Bitmap bitmap);
    }

    @OnClick({R.id.llLoginPwd, R.id.llAvatar, R.id.llNickname, R.id.llPaySetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLoginPwd://重置登录密码
                // context is cast to Activity for the navigator, so this fragment must be hosted
                // by an Activity.
                FragmentNavigator.getInstance().showScreen((Activity) context, "AccountPwdFragment");
                break;
            case R.id.llAvatar:
                // Permissions.AVATAR is requested first and the choice dialog appears only on a
                // grant; the dialog's handlers then check storage access again for each choice.
                PermissionHelper.withFragment(this)
                        .setPermissions(Permissions.AVATAR)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                tryLoadData();
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(context, "没有权限，请手动授权", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
                break;
            case R.id.llNickname:
                FragmentNavigator.getInstance().showScreen((Activity) context, "ChangeNicknameFragment");
                break;
            case R.id.llPaySetting:
                // Payment-password state: isopen equal to 0 means no password is set yet, so the
                // user confirms and is sent to set one. Otherwise the user goes to the payment
                // password screen with payPwdFlow "4". The global flags must be set before
                // navigating, because the next screen reads them.
                if (Constants.appConfig.loginBean != null && Constants.appConfig.loginBean.getIsopen() == 0) {
                    DialogUtil.showConfirmDialog(activity, getString(
                            R.string.dialog_ttile),
                            getString(R.string.dialog_msg),
                            getString(R.string.label_cancel),
                            getString(R.string.label_setting),
                            false, new DialogUtil.DialogCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, new DialogUtil.DialogConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    Constants.appConfig.loginType = "1";
                                    Constants.appConfig.payPwdFlow = "1";
                                    FragmentNavigator.getInstance().showScreen((Activity) context, "PhonePwdFragment");
                                }
                            });
                } else {
                    // A null loginBean also takes this branch.
                    Constants.appConfig.payPwdFlow = "4";
                    FragmentNavigator.getInstance().showScreen((Activity) context, "PayPwdFragment");
                }
                break;

        }
    }
}
